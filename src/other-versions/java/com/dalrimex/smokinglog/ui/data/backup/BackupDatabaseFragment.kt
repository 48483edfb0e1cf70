/*
 * Lets the user pick where to save a database backup, then hands the chosen Uri to
 * BackupViewModel. On a fresh view the fragment opens the create-document picker with a
 * timestamped JSON name. A chosen Uri starts the backup on the IO dispatcher, and a null one posts
 * a failure message. Each shown message raises the finish flag, whose observer calls S() on the
 * parent fragment manager.
 */
package com.dalrimex.SmokingLog.ui.data.backup

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import backup.BackupViewModel
import base.BaseFragment
import com.dalrimex.SmokingLog.Application
import com.dalrimex.SmokingLog.R
import com.dalrimex.widgets.StateView
import contracts.CreateDocumentContract
import databinding.BackupDatabaseBinding
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messages.UiMessage
import utils.formatLocalDateTime

/**
 * [BaseFragment] used to backup the application database
 */
@Keep
class BackupDatabaseFragment : BaseFragment() {

    override fun getLogTag() = TAG
    override fun getDebugLogging() = true

    /**
     * The lazily initialized [BackupViewModel] instance
     */
    private val viewModel by viewModels<BackupViewModel>()

    /**
     * The [BackupDatabaseBinding] instance used to access the backup views
     */
    private val viewBinding by lazy {
        // The view is inflated with no parent because it is returned from onCreateView. The elvis
        // throws if inflation returns null.
        val rootView = layoutInflater.inflate(R.layout.fragment_backup_database, null, false)
            ?: throw NullPointerException("rootView")
        // The cast assumes the layout's root element is a StateView, and it throws
        // ClassCastException otherwise.
        val stateView = rootView as StateView
        // Both arguments are the one StateView, so root and stateView are the same view.
        BackupDatabaseBinding(stateView, stateView)
    }

    /**
     * The [ActivityResultLauncher] instance used to retrieve a [Uri] to write to
     */
    private val createDocument = registerForActivityResult(CreateDocumentContract(), ActivityResultCallback<Uri?> { uri ->
        if (uri != null) {
            // The backup runs in the application-wide scope, so the fragment's lifecycle does not
            // cancel it.
            Application.applicationScope.launch(Dispatchers.IO) {
                viewModel.backupDatabase(uri)
            }
        } else {
            // A null Uri means no document was chosen. The message reaches the uiMessage observer,
            // which shows it and finishes.
            viewModel.mutableUiMessage.value = UiMessage.ResourceMessage(R.string.backup_failure)
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            // Only a non-Empty message with a nonzero resource id shows a toast and sets finish.
            uiMessage.observe(viewLifecycleOwner) { message ->
                if (message != UiMessage.Empty && message.resId != 0) {
                    Toast.makeText(requireContext(), message.resId, Toast.LENGTH_SHORT).show()
                    viewModel.mutableFinish.value = true
                }
            }
            finish.observe(viewLifecycleOwner) { value ->
                if (value) {
                    parentFragmentManager.S()
                }
            }
            loadingText.observe(viewLifecycleOwner) { text ->
                viewBinding.stateView.setLoadingText(text)
            }
        }
        // Skipped when state is restored, so recreating the fragment does not open a second
        // picker.
        if (savedInstanceState == null) {
            createDocument.launch(CreateDocumentContract.CreateDocumentInput("backup_${formatLocalDateTime(LocalDateTime.now())}.json", "application/json"))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private const val TAG = "BackupDatabaseFragment"
    }
}
