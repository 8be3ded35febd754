/*
 * Drives the customer support form. loadContent prepares the view and, for a logged-in user, syncs
 * account data to pre-fill email and name. checkSubmitButtonValidation and
 * submitCustomerSupportRequest share one validation over email, name and chosen reason. A valid
 * submission splits the name into first and last parts and sends it through SyncManager, which
 * reports failure or success back to the view.
 */
package org.alsanix.app.settings;

import android.content.Context;

import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.common.util.EmojiResolver;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.api.entity.remote.ModalContentMap;
import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse;
import org.alsanix.app.sbtapi.model.user.UserAttributes2;
import org.alsanix.app.sbtapi.model.user.UserResponse;

/**
 * Validates and submits the customer support request form, pre-filling the user's details when
 * logged in.
 */
public class SupportFormPresenter extends BasePresenter<SupportView> implements SupportPresenter
{
    private static final String VALID_EMAIL_ICON = "glad";
    private static final String INVALID_EMAIL_ICON = "full of dislike";

    /**
     * Options shown in the reason dropdown, set by updateReasonList. Entry 0 is the unselected
     * placeholder, so this array must be set before any validation runs.
     */
    private CharSequence[] reasonList;
    private EmojiResolver emojiHelper;

    /**
     * The default constructor that provides a convenience for single parameters.
     *
     * @param context common application context
     */
    public SupportFormPresenter(Context context)
    {
        super(context);

        emojiHelper = EmojiResolver.create(context);
    }

    /**
     * Valid only when all three hold: the email passes AppHelper.isValidEmail, the chosen reason
     * text differs from the placeholder entry, and the name is not empty.
     */
    private boolean isRequestValid(String email, String name, String reasonList)
    {
        boolean validEmail = AppHelper.isValidEmail(email);
        // The first reason entry is the unselected placeholder.
        boolean validReason = !reasonList.contentEquals(this.reasonList[0]);
        return validEmail && validReason && !name.isEmpty();
    }

    @Override
    public void checkSubmitButtonValidation(String email, String name, String reasonList)
    {
        boolean validRequest = isRequestValid(email, name, reasonList);

        getView().toggleSubmitButton(validRequest);
    }

    /**
     * Maps the validity flag to the resource id that EmojiResolver returns for one of two emoji
     * names.
     */
    @Override
    public int getEmailValidationEmoji(boolean validEmail)
    {
        if (validEmail)
            return emojiHelper.getEmojiResId(VALID_EMAIL_ICON);
        else
            return emojiHelper.getEmojiResId(INVALID_EMAIL_ICON);
    }

    @Override
    public void loadContent()
    {
        // Login is inferred solely from a stored email key in the common repository.
        boolean loggedIn = commonRepository.contains("USER_EMAIL_KEY");

        if (isViewAttached())
        {
            getView().showLoading();
            getView().prepareReasonsDropdown();
            getView().prepareInputFields();
        }

        if (loggedIn)
        {
            // Only onUserUpdated acts on the sync result. It fills the form from the returned user
            // attributes and hides the loading indicator, guarded by isViewAttached in case the
            // view detached before the sync returned.
            SyncManager.getInstance().syncAllData(new SyncManager.SyncListener()
            {


                @Override
                public void onUserUpdated(UserResponse user)
                {
                    UserAttributes2 userAttributes = user.getData().getAttributes();
                    if (isViewAttached())
                    {
                        getView().showLoggedInfo(userAttributes.getEmail(),
                                                 userAttributes.getFirstName(),
                                                 userAttributes.getLastName());
                        getView().hideLoading();
                    }
                }

                @Override
                public void onFavoritesUpdated(FavoriteResponse favoriteResponse)
                {

                }

                @Override
                public void onModModsUpdated(ModalContentMap modalContentMap)
                {

                }

                @Override
                public void onFinished(boolean connected)
                {

                }

            }, true);
        }
        else
        {
            // Without a login there is nothing to fetch, so loading ends at once.
            getView().hideLoading();
        }
    }

    @Override
    public void updateReasonList(CharSequence[] reasonList)
    {
        this.reasonList = reasonList;
    }

    @Override
    public void submitCustomerSupportRequest(String email, String name, String reasonList,
                                             String message)
    {
        boolean validRequest = isRequestValid(email, name, reasonList);
        if (validRequest)
        {
            // Trims the name, then collapses runs of spaces. The loop repeats because one
            // replaceAll pass turns three spaces into two: 'Ana   Lopez' becomes 'Ana  Lopez' and
            // then 'Ana Lopez'.
            name = name.trim();
            while (name.contains("  "))
            {
                name = name.replaceAll(" {2}", " ");
            }
            String firstName;
            String lastName;

            // Splits at the last space, so every earlier word stays in the first name: 'Ana Maria
            // Lopez' yields 'Ana Maria' and 'Lopez', while a single word such as 'Ana' leaves
            // lastName null.
            int nameSpaceIndex = name.lastIndexOf(' ');
            if (nameSpaceIndex != -1)
            {
                firstName = name.substring(0, nameSpaceIndex);
                lastName = name.substring(nameSpaceIndex + 1);
            }
            else
            {
                firstName = name;
                lastName = null;
            }

            SyncManager.getInstance().sendCustomerSupportRequest(reasonList, firstName, lastName,
                                                                 email, message,
                                                                 new SyncManager.CustomerSupportCallback()
            {
                @Override
                public void onFail(String errorMessage)
                {
                    getView().showErrorMessage(errorMessage);
                }

                @Override
                public void onSuccess()
                {
                    getView().customerSupportRequestSuccess();
                }
            });
        }
        else
        {
            // Invalid input sends nothing and only asks the view to show the validation message.
            getView().showFailedValidationMessage();
        }
    }
}
