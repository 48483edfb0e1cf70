/*
 * Lets the user pick a CSV destination and exports the smoke log there through ExportViewModel. A
 * new view launches the create-document picker named with the current time. A returned Uri starts
 * exportSmokes in the application scope on the IO dispatcher. A cancelled pick posts an error
 * message. Toasted messages set the finish flag, which triggers S() on the parent fragment
 * manager.
 */
package com.dalrimex.SmokingLog.ui.data.export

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
import base.BaseFragment
import com.dalrimex.SmokingLog.Application
import com.dalrimex.SmokingLog.R
import contracts.CreateDocumentContract
import databinding.ExportSmokesBinding
import export.ExportViewModel
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messages.UiMessage
import utils.formatLocalDateTime

/**
 * [BaseFragment] implementation used to create and save a CSV log file
 */
@Keep
class ExportSmokesFragment : BaseFragment() {

    override fun getLogTag() = TAG
    override fun getDebugLogging() = true

    /**
     * The lazily initialized [ExportViewModel] instance
     */
    private val viewModel by viewModels<ExportViewModel>()

    /**
     * The [ExportSmokesBinding] instance used to access the export views
     */
    private val viewBinding by lazy { ExportSmokesBinding.inflate(layoutInflater) }

    /**
     * The [ActivityResultLauncher] instance used to retrieve a [Uri] to write to
     */
    private val createDocument = registerForActivityResult(CreateDocumentContract(), ActivityResultCallback<Uri?> { uri ->
        if (uri != null) {
            // The application-wide scope keeps the export running after this fragment goes away.
            Application.applicationScope.launch(Dispatchers.IO) {
                viewModel.exportSmokes(uri)
            }
        } else {
            // No Uri means nothing to write to. The error flows through uiMessage to the toast and
            // the finish flag.
            viewModel.mutableUiMessage.value = UiMessage.ResourceMessage(R.string.error_exporting)
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            // Messages that are Empty or have resource id 0 are ignored. Any other message shows a
            // toast and marks the screen finished.
            uiMessage.observe(viewLifecycleOwner) { message ->
                if (message != UiMessage.Empty && message.resId != 0) {
                    Toast.makeText(requireContext(), message.resId, Toast.LENGTH_SHORT).show()
                    viewModel.mutableFinish.value = true
                }
            }
            // A false value does nothing. Only true calls S().
            finish.observe(viewLifecycleOwner) { value ->
                if (value) {
                    parentFragmentManager.S()
                }
            }
            loadingText.observe(viewLifecycleOwner) { text ->
                viewBinding.stateView.setLoadingText(text)
            }
        }
        // A non-null bundle means the fragment was recreated, so the picker from the first launch
        // is not opened again.
        if (savedInstanceState == null) {
            // The suggested name is "smokes_" plus formatLocalDateTime of the current time,
            // followed by ".csv", with MIME type text/csv.
            createDocument.launch(CreateDocumentContract.CreateDocumentInput("smokes_${formatLocalDateTime(LocalDateTime.now())}.csv", "text/csv"))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private const val TAG = "ExportSmokesFragment"
    }
}
