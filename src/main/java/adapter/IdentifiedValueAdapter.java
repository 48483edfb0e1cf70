package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.ids.IdentifiedValue;

/**
 * Lists {@link IdentifiedValue}s as single-choice rows, each showing the value's label.
 */
public final class IdentifiedValueAdapter extends ArrayAdapter<IdentifiedValue> {

    public IdentifiedValueAdapter(Context context, IdentifiedValue[] values) {
        super(context, android.R.layout.simple_list_item_single_choice, android.R.id.text1, values);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // ArrayAdapter shows toString(); the row shows the value's label instead.
        view.setText(getItem(position).resolveLabel(getContext()));
        return view;
    }
}
