/*
 * Registers LauncherResult's values with IdentifiedEnum so that a result can be mapped to and from
 * its numeric id.
 */
package app.launcher;

import com.dalrimex.smokinglog.ui.launcher.LauncherResult;

import app.ids.IdentifiedEnum;
import app.ids.IdentifiedValue;

public final class LauncherResultAdapter extends IdentifiedEnum {
    
    public LauncherResultAdapter() {
        super(LauncherResult.class, (IdentifiedValue[]) LauncherResult.values());
    }
}
