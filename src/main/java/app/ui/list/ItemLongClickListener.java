package app.ui.list;

/**
 * Receives the row position and row id when a list item is long-clicked.
 */
public interface ItemLongClickListener {
  boolean onItemLongClick(int position, long id);
}
