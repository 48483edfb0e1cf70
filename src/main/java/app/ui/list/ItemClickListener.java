/*
 * Callback that receives the adapter position and item id of a clicked row.
 */
package app.ui.list;

public interface ItemClickListener {
  void onItemClick(int position, long id);
}
