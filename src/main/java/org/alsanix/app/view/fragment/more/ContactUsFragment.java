/*
 * Shows a customer support form with email, name, reason and description, and sends it through
 * SupportPresenter. onViewCreated creates and attaches the presenter and asks it to load content.
 * The presenter then calls back to prefill the user's details, set up input watchers and the
 * reasons dropdown, toggle loading, and enable or disable submit. Every edit and every reason
 * choice asks the presenter to recheck the submit button. Tapping the description opens a
 * full-screen editor whose save action copies the text back.
 */
package org.alsanix.app.view.fragment.more;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.reflect.Field;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.settings.SupportPresenter;
import org.alsanix.app.settings.SupportView;
import org.alsanix.app.view.fragment.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class ContactUsFragment extends BaseFragment implements SupportView,
        AdapterView.OnItemSelectedListener
{

    /*
    UI Views
     */
    @BindView(R.id.contact_us_container)
    ConstraintLayout contactUsContainer;
    @BindView(R.id.contact_us_layout)
    ConstraintLayout contactUsLayout;
    @BindView(R.id.contact_us_loading)
    AVLoadingIndicatorView loadingIndicatorView;
    @BindView(R.id.contact_us_email_input)
    EditText emailInput;
    @BindView(R.id.contact_us_email_icon)
    ImageView emailValidationEmoji;
    @BindView(R.id.contact_us_email_invalid_message)
    TextView emailInvalidText;
    @BindView(R.id.contact_us_name_input)
    EditText nameInput;
    @BindView(R.id.contact_us_reason_spinner)
    Spinner reasonsDropDown;
    @BindView(R.id.contact_us_description_input)
    EditText descriptionInput;
    @BindView(R.id.contact_us_phone_info)
    TextView phoneContactText;
    @BindView(R.id.contact_us_submit_button)
    Button submitButton;
    @BindView(R.id.contact_us_desc_input_full)
    EditText descriptionFullInput;
    @BindView(R.id.contact_us_desc_cancel)
    TextView descriptionFullCancel;
    @BindView(R.id.contact_us_desc_save)
    TextView descriptionFullSave;

    /*
    Dependencies
     */
    SupportPresenter presenter;

    /*
    View implementation
     */

    @Override
    protected void setupViews()
    {
        // Sets the label the base class keeps in pendingAction for this screen.
        pendingAction = "Customer Support Screen";
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_contact_us;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The presenter is null if PresenterFactory threw in onViewCreated.
        if (presenter != null)
        {
            presenter.detachView();
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l)
    {
        // Position 0 is the hint entry, which the adapter disables. Choosing a real reason turns
        // the closed spinner's displayed text black and rechecks the submit button.
        if (i > 0)
        {
            ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
            validateSubmitButton();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // If presenter creation fails, the user is logged out but the title is still set.
        // loadContent is then skipped because the presenter stayed null.
        try
        {
            presenter = (SupportPresenter) PresenterFactory.newPresenter(SupportPresenter.class, getContext());
            presenter.attachView(this);
        } catch (Exception e)
        {
            e.printStackTrace();
            if (savedInstanceState != null)
            {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else
            {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            activity.logout();
        }
        activity.showTitleResWithBack(R.string.contact_us_title, false);

        if (presenter != null)
        {
            presenter.loadContent();
        }
    }

    private void validateSubmitButton()
    {
        // Sends the current email, name and selected reason text to the presenter, which replies
        // through toggleSubmitButton. The description is not part of this check, even though its
        // watcher also calls this method.
        presenter.checkSubmitButtonValidation(
                emailInput.getText().toString(),
                nameInput.getText().toString(),
                reasonsDropDown.getSelectedItem().toString());
    }

    private void showToast(String text)
    {
        Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_LONG);
        if (toast.getView() != null) // text toasts have no view from API 30 on
        {
            toast.getView().setBackgroundColor(Color.BLACK);
            TextView toastText = toast.getView().findViewById(android.R.id.message);
            toastText.setTextColor(Color.WHITE);
        }
        // Places the toast at the top of the screen with no offset.
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    private void onDescriptionFocusChanged(View view, boolean b)
    {
        // Runs on every focus change of the short description field, whether focus was gained or
        // lost. It opens the full-screen editor with a copy of the current text.
        toggleDescriptionFullscreen(true);
        descriptionFullInput.setText(descriptionInput.getText());
    }

    private void toggleDescriptionFullscreen(boolean toggle)
    {
        // True hides the form and shows the full-screen editor with its cancel and save controls
        // on white. False restores the form and hides the keyboard, using INVISIBLE so the editor
        // views keep their space.
        if (toggle)
        {
            contactUsLayout.setVisibility(View.GONE);
            contactUsContainer.setBackgroundColor(Color.WHITE);
            descriptionFullInput.setVisibility(View.VISIBLE);
            descriptionFullCancel.setVisibility(View.VISIBLE);
            descriptionFullSave.setVisibility(View.VISIBLE);
            descriptionFullInput.requestFocus();
            ViewHelper.showKeyboard(getActivity(), descriptionFullInput);
        } else
        {
            contactUsLayout.setVisibility(View.VISIBLE);
            contactUsContainer.setBackgroundColor(Color.TRANSPARENT);
            descriptionFullInput.setVisibility(View.INVISIBLE);
            descriptionFullCancel.setVisibility(View.INVISIBLE);
            descriptionFullSave.setVisibility(View.INVISIBLE);
            ViewHelper.hideKeyboard(getActivity());
        }
    }

    /*
    Callbacks
     */

    @OnClick
    public void cancelButtonEvent()
    {
        // Closes the editor without copying its text back, so edits made there are dropped.
        toggleDescriptionFullscreen(false);
    }

    @Override
    public void customerSupportRequestSuccess()
    {
        showToast(getString(R.string.contact_us_submit_success));
        // After a successful submission the toast is shown and this screen is popped off the back
        // stack.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void hideLoading()
    {
        // Reverses showLoading by revealing the form and hiding the indicator.
        contactUsLayout.setVisibility(View.VISIBLE);
        loadingIndicatorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void prepareInputFields()
    {
        // The email watcher styles the field on every change: a valid address gives the normal
        // background, hides the error and shows the presenter's valid emoji, and anything else
        // does the opposite. afterTextChanged then rechecks the submit button.
        emailInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                if (AppHelper.isValidEmail(charSequence.toString()))
                {
                    emailInput.setBackgroundResource(R.drawable.background_contact_us_input);
                    emailInvalidText.setVisibility(View.INVISIBLE);
                    // The presenter chooses the emoji resource for the valid or invalid state.
                    emailValidationEmoji.setImageResource(presenter.getEmailValidationEmoji(true));
                } else
                {
                    emailInput.setBackgroundResource(R.drawable.background_contact_us_input_invalid);
                    emailInvalidText.setVisibility(View.VISIBLE);
                    emailValidationEmoji.setImageResource(presenter.getEmailValidationEmoji(false));
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                validateSubmitButton();
            }
        });
        nameInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                validateSubmitButton();
            }
        });
        descriptionInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                validateSubmitButton();
            }
        });
        // Sends focus changes on the short description field to the full-screen editor toggle.
        descriptionInput.setOnFocusChangeListener((view, focus) -> onDescriptionFocusChanged(view, focus));

    }

    @Override
    public void prepareReasonsDropdown()
    {
        // The first entry in this array acts as the hint. The same array is passed to the
        // presenter so it sees the same reasons the spinner shows.
        CharSequence[] reasons = getResources().getTextArray(R.array.contact_us_reasons);
        presenter.updateReasonList(reasons);

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>
                (getContext(), R.layout.cell_contact_us_spinner_text, reasons)
        {
            @Override
            public boolean isEnabled(int position)
            {
                // Makes the hint at position 0 impossible to pick from the dropdown.
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) mView;
                if (position == 0)
                {
                    // Draws the hint row in the hint color and every real reason in black.
                    tv.setTextColor(getResources().getColor(R.color.contact_us_spinner_hint));
                } else
                {
                    tv.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };
        adapter.setDropDownViewResource(R.layout.cell_contact_us_spinner_dropdown);
        reasonsDropDown.setAdapter(adapter);
        // Makes this fragment receive selection changes through onItemSelected.
        reasonsDropDown.setOnItemSelectedListener(this);

        try
        {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
        } catch (Exception ignored)
        {
        }
    }

    @OnClick
    public void saveButtonEvent()
    {
        // Closes the editor first, then copies its text into the short field. The copy triggers
        // that field's watcher, which rechecks the submit button.
        toggleDescriptionFullscreen(false);
        descriptionInput.setText(descriptionFullInput.getText());
    }

    @Override
    public void showErrorMessage(String message)
    {
        showToast(message);
    }

    @Override
    public void showFailedValidationMessage()
    {
        // Uses the same styling as showToast, but with the fixed validation-error string resource.
        Toast toast = Toast.makeText(getContext(), R.string.contact_us_validation_error, Toast.LENGTH_LONG);
        if (toast.getView() != null) // text toasts have no view from API 30 on
        {
            toast.getView().setBackgroundColor(Color.BLACK);
            TextView toastText = toast.getView().findViewById(android.R.id.message);
            toastText.setTextColor(Color.WHITE);
        }
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    @Override
    public void showLoading()
    {
        // INVISIBLE keeps the form's space while the loading indicator covers it.
        contactUsLayout.setVisibility(View.INVISIBLE);
        loadingIndicatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoggedInfo(String email, String firstName, String lastName)
    {
        emailInput.setText(email);
        // Joins the first and last names with a space; for example "A" and "B" give "A B". A null
        // part is formatted as the text "null".
        nameInput.setText(String.format("%s %s", firstName, lastName));
    }

    @OnClick
    public void submitButtonEvent()
    {
        // Acts only while toggleSubmitButton has left the button enabled, then sends all four
        // fields, the description included.
        if (submitButton.isEnabled())
        {
            presenter.submitCustomerSupportRequest(
                    emailInput.getText().toString(),
                    nameInput.getText().toString(),
                    reasonsDropDown.getSelectedItem().toString(),
                    descriptionInput.getText().toString());
        }
    }

    @Override
    public void toggleSubmitButton(boolean enabled)
    {
        submitButton.setEnabled(enabled);
        // The text is black while the button is enabled and white while it is disabled.
        if (enabled)
        {
            submitButton.setTextColor(Color.BLACK);
        } else
        {
            submitButton.setTextColor(Color.WHITE);
        }
    }
}
