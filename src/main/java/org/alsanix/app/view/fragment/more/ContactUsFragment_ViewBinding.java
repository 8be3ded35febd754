/*
 * Connects a ContactUsFragment to its inflated layout through ButterKnife. The constructor looks
 * up each required view by id, casts it to the field's type, stores it on the fragment and wires
 * three click handlers. Clicks on the submit button, the description cancel label and the
 * description save label go through debouncing listeners to submitButtonEvent, cancelButtonEvent
 * and saveButtonEvent. unbind may run once per binding: it nulls every field it bound and detaches
 * the three listeners, so the fragment holds no views after its layout is gone.
 */
package org.alsanix.app.view.fragment.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ContactUsFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; cancelView and saveView below serve
   * the same role.
   */
  private View submitButtonView;

  private View cancelView;

  private View saveView;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or the view has another type; the quoted text
    // names the field in that error message.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.contact_us_email_input, "field 'emailInput'", EditText.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.contact_us_name_input, "field 'nameInput'", EditText.class);
    target.reasonsDropDown = Utils.findRequiredViewAsType(source, R.id.contact_us_reason_spinner, "field 'reasonsDropDown'", Spinner.class);
    target.phoneContactText = Utils.findRequiredViewAsType(source, R.id.contact_us_phone_info, "field 'phoneContactText'", TextView.class);
    target.emailInvalidText = Utils.findRequiredViewAsType(source, R.id.contact_us_email_invalid_message, "field 'emailInvalidText'", TextView.class);
    target.emailValidationEmoji = Utils.findRequiredViewAsType(source, R.id.contact_us_email_icon, "field 'emailValidationEmoji'", ImageView.class);
    // Looked up as a plain View because the same view feeds both the field and the click listener;
    // castView then checks the Button type on its own.
    view = Utils.findRequiredView(source, R.id.contact_us_submit_button, "field 'submitButton' and method 'submitButtonEvent'");
    target.submitButton = Utils.castView(view, R.id.contact_us_submit_button, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap reaches submitButtonEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitButtonEvent();
      }
    });
    target.descriptionInput = Utils.findRequiredViewAsType(source, R.id.contact_us_description_input, "field 'descriptionInput'", EditText.class);
    target.contactUsLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_layout, "field 'contactUsLayout'", ConstraintLayout.class);
    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.contact_us_loading, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.contact_us_desc_cancel, "field 'descriptionFullCancel' and method 'cancelButtonEvent'");
    target.descriptionFullCancel = Utils.castView(view, R.id.contact_us_desc_cancel, "field 'descriptionFullCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelButtonEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_desc_save, "field 'descriptionFullSave' and method 'saveButtonEvent'");
    target.descriptionFullSave = Utils.castView(view, R.id.contact_us_desc_save, "field 'descriptionFullSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveButtonEvent();
      }
    });
    target.descriptionFullInput = Utils.findRequiredViewAsType(source, R.id.contact_us_desc_input_full, "field 'descriptionFullInput'", EditText.class);
    target.contactUsContainer = Utils.findRequiredViewAsType(source, R.id.contact_us_container, "field 'contactUsContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // Guard against a second call: each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that every later unbind call hits the guard above.
    this.target = null;

    target.emailInput = null;
    target.nameInput = null;
    target.reasonsDropDown = null;
    target.phoneContactText = null;
    target.emailInvalidText = null;
    target.emailValidationEmoji = null;
    target.submitButton = null;
    target.descriptionInput = null;
    target.contactUsLayout = null;
    target.loadingIndicatorView = null;
    target.descriptionFullCancel = null;
    target.descriptionFullSave = null;
    target.descriptionFullInput = null;
    target.contactUsContainer = null;

    // Removing the listeners drops their captured reference to the fragment, so a view that
    // outlives the fragment does not keep it reachable.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
