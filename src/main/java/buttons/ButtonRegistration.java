package buttons;

import com.dalrimex.view.Button;

import app.ids.IdentifiedEnum;
import app.ids.IdentifiedValue;

/**
 * The {@link IdentifiedEnum} of {@link Button}, registered from Button's static initializer.
 */
public final class ButtonRegistration extends IdentifiedEnum {
    public ButtonRegistration() {
        super(Button.class, (IdentifiedValue[]) Button.values());
    }
}
