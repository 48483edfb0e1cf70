package com.dalrimex.SmokingLog.ui.data.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.createViewModelLazy
import com.dalrimex.SmokingLog.R
import contracts.OpenDocumentContract
import databinding.ExportSmokesBinding
import fragments.BaseFragment
import messages.UiMessage
import viewmodels.RestoreDatabaseViewModel

/**
 * Fragment for restoring the application database from a local file.
 *
 * Displays a loading interface and prompts the user to select a JSON backup file for
 * restoration.
 */
@Keep
class RestoreDatabaseFragment : BaseFragment() {

    /**
     * [ViewModel] used to restore smoke database from local file.
     */
    private val viewModel by createViewModelLazy(
        RestoreDatabaseViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this))
    )

    /**
     * Activity result launcher used to select a local backup json file from local storage.
     */
    private val openDocument = registerForActivityResult(
        OpenDocumentContract()
    ) { uri ->
        if (uri == null) {
            // Set result as error
            viewModel.messageData.value = UiMessage.ResourceMessage(R.string.error_importing)
        } else {
            // Restore database from file in background
            viewModel.restoreDatabase(uri)
        }
    }

    /**
     * [View] binding for the [RestoreDatabaseFragment].
     */
    private val viewBinding by lazy { ExportSmokesBinding.inflate(layoutInflater) }

    override val debugLogging: Boolean
        get() = true

    override val logTag: String
        get() = TAG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    /**
     * Any shown message ends the restore, so an error toast also closes this screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.message.observe(viewLifecycleOwner) { message ->
            if (message != UiMessage.UiMessageState && message.messageResId != 0) {
                Toast.makeText(requireContext(), message.messageResId, Toast.LENGTH_SHORT).show()
                // Set only after a real message, so the initial UiMessageState never pops the
                // fragment.
                viewModel.completeData.value = true
            }
        }
        viewModel.complete.observe(viewLifecycleOwner) { value ->
            if (value) {
                // Leave the restore screen once it is marked complete, whether it succeeded or
                // failed.
                parentFragmentManager.popBackStack()
            }
        }
        viewModel.loadingText.observe(viewLifecycleOwner) { text ->
            viewBinding.stateView.setLoadingText(text)
        }
        // A non-null state means the fragment was recreated, so the file picker is not reopened
        // each time.
        if (savedInstanceState == null) {
            openDocument.launch(OpenDocumentContract.Input("application/json"))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private const val TAG = "RestoreDatabaseFragment"
    }
}
