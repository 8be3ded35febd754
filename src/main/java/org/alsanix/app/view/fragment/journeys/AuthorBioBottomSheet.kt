/*
 * Shows a collaborator's name and description in a themed bottom sheet with a close button. The
 * newInstance factory stores the Journeys.Collaborator as a parcelable under "author_bio" in the
 * fragment arguments; onCreateView reads it back into collaborators before inflating the layout,
 * and onViewCreated copies it into the bound text views.
 */
package org.alsanix.app.view.fragment.journeys

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.alsanix.app.R
import org.alsanix.app.databinding.BottomsheetAboutAuthorBinding
import org.alsanix.app.model.journey.Journeys

class AuthorBioBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: BottomsheetAboutAuthorBinding
    private lateinit var collaborators: Journeys.Collaborator

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            // The lateinit collaborators is set only here, so onViewCreated needs arguments built
            // by newInstance; a bundle without "author_bio" throws at the !!.
            collaborators = it.getParcelable<Journeys.Collaborator>("author_bio")!!
        }

        binding = BottomsheetAboutAuthorBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.authorName.text = collaborators.name
        binding.authorBio.text = collaborators.description
        binding.closeButton.setOnClickListener { dismiss() }
    }

    /**
     * The same style is passed to the BottomSheetDialog built in onCreateDialog.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object Factory {
        fun newInstance(collaborators: Journeys.Collaborator): AuthorBioBottomSheet {
            return AuthorBioBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("author_bio", collaborators)
                }
            }
        }
    }
}
