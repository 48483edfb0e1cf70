// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registries here): the part of its API
// the app uses, with plain behaviour: a long press on an item selects it, and while a selection exists a tap toggles
// the tapped item; the selection is kept in a set, saved to and restored from the instance state.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionTracker<K> {

    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean clearSelection();

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract void onSaveInstanceState(Bundle state);

    public abstract void onRestoreInstanceState(Bundle state);

    public abstract static class SelectionObserver<K> {

        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {

        private final String mSelectionId;
        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private final StorageStrategy<K> mStorage;
        private SelectionPredicate<K> mPredicate = SelectionPredicates.createSelectAnything();

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            mSelectionId = selectionId;
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
            mStorage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            mPredicate = predicate;
            return this;
        }

        /**
         * Only a long press and a tap are handled here, through one GestureDetector and an item
         * touch listener. The library's builder also sets up mouse band selection and
         * drag-to-extend after a long press.
         */
        public SelectionTracker<K> build() {
            DefaultTracker<K> tracker = new DefaultTracker<>(mSelectionId, mRecyclerView, mKeyProvider, mStorage, mPredicate);
            GestureDetector detector = new GestureDetector(mRecyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public void onLongPress(MotionEvent e) {
                            ItemDetailsLookup.ItemDetails<K> details = mDetailsLookup.getItemDetails(e);
                            if (details != null && details.hasSelectionKey()) {
                                tracker.select(details.getSelectionKey());
                            }
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            return true;
                        }
                    });
            mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    boolean tapped = detector.onTouchEvent(e);
                    // While a selection exists, a tap toggles the item instead of clicking it; the lift that ends a
                    // long press only ends it, and clicks nothing either.
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && tracker.hasSelection()) {
                        ItemDetailsLookup.ItemDetails<K> details = mDetailsLookup.getItemDetails(e);
                        if (details != null && details.hasSelectionKey()) {
                            K key = details.getSelectionKey();
                            if (!tapped) {
                                return true;
                            } else if (tracker.isSelected(key)) {
                                tracker.deselect(key);
                            } else {
                                tracker.select(key);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
            return tracker;
        }
    }

    static final class DefaultTracker<K> extends SelectionTracker<K> {

        private final String mSelectionId;
        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final StorageStrategy<K> mStorage;
        private final SelectionPredicate<K> mPredicate;
        private final List<SelectionObserver<K>> mObservers = new ArrayList<>();
        private final Selection<K> mSelection = new Selection<>();

        DefaultTracker(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       StorageStrategy<K> storage, SelectionPredicate<K> predicate) {
            mSelectionId = selectionId;
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mStorage = storage;
            mPredicate = predicate;
        }

        @Override
        public void addObserver(SelectionObserver<K> observer) {
            mObservers.add(observer);
        }

        @Override
        public boolean hasSelection() {
            return !mSelection.isEmpty();
        }

        @Override
        public Selection<K> getSelection() {
            return mSelection;
        }

        @Override
        public boolean isSelected(K key) {
            return mSelection.contains(key);
        }

        @Override
        public boolean clearSelection() {
            if (mSelection.isEmpty()) {
                return false;
            }
            for (K key : new ArrayList<>(mSelection.mSelection)) {
                mSelection.mSelection.remove(key);
                itemChanged(key, false);
            }
            selectionChanged();
            return true;
        }

        @Override
        public boolean select(K key) {
            if (mSelection.contains(key) || !mPredicate.canSetStateForKey(key, true)) {
                return false;
            }
            if (!mPredicate.canSelectMultiple()) {
                for (K other : new ArrayList<>(mSelection.mSelection)) {
                    mSelection.mSelection.remove(other);
                    itemChanged(other, false);
                }
            }
            mSelection.mSelection.add(key);
            itemChanged(key, true);
            selectionChanged();
            return true;
        }

        @Override
        public boolean deselect(K key) {
            if (!mSelection.contains(key) || !mPredicate.canSetStateForKey(key, false)) {
                return false;
            }
            mSelection.mSelection.remove(key);
            itemChanged(key, false);
            selectionChanged();
            return true;
        }

        @Override
        public void onSaveInstanceState(Bundle state) {
            if (!mSelection.isEmpty()) {
                state.putBundle(key(), mStorage.asBundle(mSelection));
            }
        }

        @Override
        public void onRestoreInstanceState(Bundle state) {
            if (state == null) {
                return;
            }
            Bundle saved = state.getBundle(key());
            Selection<K> restored = saved == null ? null : mStorage.asSelection(saved);
            if (restored == null || restored.isEmpty()) {
                return;
            }
            for (K key : restored) {
                if (mPredicate.canSetStateForKey(key, true)) {
                    mSelection.mSelection.add(key);
                    itemChanged(key, true);
                }
            }
            for (SelectionObserver<K> observer : mObservers) {
                observer.onSelectionRestored();
            }
        }

        private String key() {
            return "androidx.recyclerview.selection:" + mSelectionId;
        }

        private void itemChanged(K key, boolean selected) {
            for (SelectionObserver<K> observer : mObservers) {
                observer.onItemStateChanged(key, selected);
            }
            int position = mKeyProvider.getPosition(key);
            RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
            if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
                adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
            }
        }

        private void selectionChanged() {
            for (SelectionObserver<K> observer : mObservers) {
                observer.onSelectionChanged();
            }
        }
    }
}
