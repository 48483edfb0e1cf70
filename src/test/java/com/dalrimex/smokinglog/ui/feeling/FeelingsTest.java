/*
 * Drives the Manage feelings list and the feeling details screen under Robolectric, and checks
 * each outcome on screen and in the database through a blocking repository search. Before each
 * test it waits for the today summary to give the goals table a version. It then builds activities
 * by hand from the intents the shadow records. Screen updates come from background coroutines, so
 * checks poll through await, which idles the main looper between 25 ms sleeps. After each test the
 * static database and the default view-model factory are cleared.
 */
package com.dalrimex.smokinglog.ui.feeling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TwoRecyclerBinding;
import app.bridge2.TableVersionRepository;
import app.emoji.EmojiPickerDialogFragment;
import app.summary.FeelingRepository;
import app.summary.SearchFeelingsAction;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.FeelingEntity;
import com.dalrimex.smokinglog.ui.feeling.details.AddFeelingArgs;
import com.dalrimex.smokinglog.ui.feeling.details.EditFeelingArgs;
import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsActivity;
import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsContract;
import com.dalrimex.smokinglog.ui.feeling.manage.ManageFeelingsActivity;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Manage feelings list and the details screen its add action opens. No screen of this version links to the
 * list, so it is started with its intent.
 */
@RunWith(AppTestRunner.class)
public class FeelingsTest {
    /**
     * Serves as the context for intents, repositories and string lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test gets the database of its own application, and so do the view models of later tests. */
    @After
    public void closeDatabase() throws ReflectiveOperationException {
        // The null check skips tests that never opened the database, and closing it before nulling
        // releases its connection.
        if (Database.instance != null) {
            Database.instance.close();
            Database.instance = null;
        }
        // The default view-model factory keeps the first application it was given in a static field.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        // The field is private, so it is opened by reflection; it is static, so set takes a null
        // receiver.
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @Before
    public void startTodaysSummary() throws InterruptedException {
        // Asking for today starts the summary work whose database write the loop below waits for.
        TodayController.INSTANCE.getToday();
        // The DAO returned here is used only to read table versions while polling.
        TableVersionRepository versions = Database.Companion.getInstance(app).smokeDetailsDao();
        // Polls up to 200 times at 25 ms, about five seconds, until the goals table has a version;
        // if none appears the loop just ends and the test goes on.
        for (int i = 0; i < 200 && BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> versions.getTableVersion("goals", continuation)) == null; i++) Thread.sleep(25);
    }

    /**
     * Checks the condition first and, while it is false, idles the main looper so posted UI work
     * runs; after 200 rounds it returns without failing and leaves the next assertion to report
     * it.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
    }

    /**
     * Blocks until the search action has run in the repository's own scope; deleted is passed
     * straight to the action as its filter and may be null.
     */
    private List<FeelingEntity> stored(String text, Boolean deleted) throws InterruptedException {
        FeelingRepository feelings = new FeelingRepository(app);
        // The cast is unchecked because runBlocking returns Object when called from Java.
        return (List<FeelingEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> BuildersKt.withContext(feelings.scope, new SearchFeelingsAction(feelings, text, deleted), continuation));
    }

    /**
     * Waits until the adapter holds at least one feeling, so callers can read item 0, unless the
     * wait runs out first.
     */
    private ManageFeelingsActivity manageScreen() throws InterruptedException {
        ManageFeelingsActivity screen = Robolectric.buildActivity(ManageFeelingsActivity.class, new Intent(app, ManageFeelingsActivity.class)).setup().get();
        await(() -> screen.adapter.getItemCount() > 0);
        return screen;
    }

    /**
     * Looks at the adapter's backing items rather than laid-out rows, so an item counts as listed
     * before it is drawn.
     */
    private boolean listed(ManageFeelingsActivity screen, String text) {
        for (Object item : screen.adapter.items) if (((FeelingEntity) item).getString().equals(text)) return true;
        return false;
    }

    @Test
    public void aFeelingAddedFromTheListIsStoredAndListed() throws InterruptedException {
        ManageFeelingsActivity manage = manageScreen();
        // The shadow records the for-result intent instead of launching it, so the details
        // activity is built from that intent on the next lines.
        shadowOf(manage).clickMenuItem(R.id.action_add);
        Intent intent = shadowOf(manage).getNextStartedActivityForResult().intent;
        FeelingDetailsActivity details = Robolectric.buildActivity(FeelingDetailsActivity.class, intent).setup().get();
        // The footer click opens the emoji picker as a dialog fragment, which is looked up by its
        // tag once the looper has run the transaction.
        details.getViewBinding().footerLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EmojiPickerDialogFragment picker = (EmojiPickerDialogFragment) details.getSupportFragmentManager().findFragmentByTag("EmojiPickerDialogFragment.REQUEST");
        RecyclerView grid = ((TwoRecyclerBinding) picker.binding.getValue()).listTwo;
        // The grid fills asynchronously, so the first emoji is read only once a row view exists.
        await(() -> grid.getChildCount() > 0);
        // This emoji is kept to check later that exactly it was saved with the feeling.
        String emoji = (String) picker.emojiAdapter.getItem(0);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        details.getViewBinding().searchField.setText("Ready to quit");
        details.getViewBinding().fab.performClick();
        // The list is checked only after the details screen is finishing and the list has
        // refreshed with the new text.
        await(details::isFinishing);
        await(() -> listed(manage, "Ready to quit"));
        assertTrue(listed(manage, "Ready to quit"));
        // get(0) takes the first match for the exact text among feelings not marked deleted.
        assertEquals(emoji, stored("Ready to quit", false).get(0).getEmoji());
    }

    @Test
    public void aFeelingDeletedInTheListShowsUnderTheDeletedFilter() throws InterruptedException {
        ManageFeelingsActivity manage = manageScreen();
        // The root of the bottom binding is the list's recycler.
        RecyclerView list = (RecyclerView) manage.getViewBinding().bottomBinding.root;
        await(() -> list.getChildCount() > 0);
        String deleted = ((FeelingEntity) manage.adapter.getItem(0)).getString();
        ((ViewGroup) list.getChildAt(0)).getChildAt(2).performClick();
        await(() -> !listed(manage, deleted));
        assertFalse(listed(manage, deleted));
        // The feeling is still stored, marked deleted, and the search with true finds it once.
        assertEquals(1, stored(deleted, true).size());
        shadowOf(manage).clickMenuItem(R.id.action_filter);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment filter = null;
        for (Fragment fragment : manage.getSupportFragmentManager().getFragments()) {
            // The last dialog fragment found is taken as the filter dialog the menu just opened.
            if (fragment instanceof DialogFragment) filter = (DialogFragment) fragment;
        }
        ((AlertDialog) filter.getDialog()).getListView().performItemClick(null, 2, 2);
        await(() -> listed(manage, deleted));
        assertEquals(1, manage.adapter.getItemCount());
    }

    @Test
    public void aFeelingWithoutAnEmojiIsRefusedWithAMessage() throws InterruptedException {
        // The add intent comes from the details contract itself, without going through the list
        // screen.
        Intent intent = new FeelingDetailsContract().createIntent(app, AddFeelingArgs.INSTANCE);
        FeelingDetailsActivity details = Robolectric.buildActivity(FeelingDetailsActivity.class, intent).setup().get();
        details.getViewBinding().searchField.setText("No emoji");
        details.getViewBinding().fab.performClick();
        // With no emoji picked, saving is refused with a snackbar; idling attaches it before its
        // text view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = details.getViewBinding().coordinatorLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app.getString(R.string.error_invalid_feeling), message.getText().toString());
        // Nothing with this text reached the database.
        assertEquals(0, stored("No emoji", null).size());
    }

    @Test
    public void anEditedFeelingsNameTakesTypingAtItsEnd() throws InterruptedException {
        // Uses the first listed feeling, so it relies on the database holding at least one at
        // start.
        FeelingEntity feeling = (FeelingEntity) manageScreen().adapter.getItem(0);
        Intent intent = new FeelingDetailsContract().createIntent(app, new EditFeelingArgs(feeling.getId()));
        EditText field = Robolectric.buildActivity(FeelingDetailsActivity.class, intent).setup().get().getViewBinding().searchField;
        // The field is filled after the feeling loads in the background, so the wait is on its
        // text matching the stored name.
        await(() -> feeling.getString().equals(field.getText().toString()));
        // A selection start equal to the name's length puts the cursor after the last character,
        // for example 13 for "Ready to quit".
        assertEquals(feeling.getString().length(), field.getSelectionStart());
    }
}
