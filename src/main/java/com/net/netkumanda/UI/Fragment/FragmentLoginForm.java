/*
 * Checks the two numbers typed into the login form and, when both have the right length and a
 * network is present, builds a Subscriber and asks it to start a session. The answer does not
 * return from that call. It arrives in onMessageEvent on the thread that posted it, so the handler
 * switches to the main thread before it touches views. A successful answer hands the Subscriber,
 * now holding its SMS key, to a new FragmentVerification; any other status goes into an error
 * dialog.
 */
package com.net.netkumanda.UI.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.netkumanda.Model.EventBusString;
import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.R;
import com.net.netkumanda.UI.Activity.LoginActivity;
import com.net.netkumanda.Util.ApplicationUtils;
import com.net.netkumanda.Util.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Login form: the subscriber number and the phone number, 10 digits each. Create answers later
 * through a "login" EventBus event; on success the SMS key is kept on the subscriber and the
 * verification step slides in.
 */
public class FragmentLoginForm extends Fragment {
    /**
     * Both fields must have exactly this many characters: "532123" (6 characters) and a
     * 12-character entry are rejected alike.
     */
    private static final int NUMBER_LENGTH = 10;

    @BindView(R.id.etLoginSubscriberNumber) EditText etLoginSubscriberNumber;
    @BindView(R.id.etLoginPhoneNumber) EditText etLoginPhoneNumber;

    /**
     * Created anew on each login click that passes every check, so a repeated click replaces the
     * numbers and key of the earlier attempt.
     */
    private Subscriber mSubscriber;

    private ApplicationUtils mApplicationUtils;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach; EventBus refuses to register the same object
        // twice, so the two calls must stay matched.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplicationUtils = new ApplicationUtils();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_form, container, false);
        // Fills the @BindView fields from this view; the fields are unset before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every EventBusString arrives here, so only "login" answers are read, on the main thread.
     */
    @Subscribe
    public void onMessageEvent(EventBusString eventBusString) {
        // getActivity() is null once the fragment has left its activity, and the answer is then
        // dropped.
        if (getActivity() != null && eventBusString.getType().equals(Constants.EVENT_BUS_LOGIN)) {
            // EventBus delivers on the posting thread, which for server answers is a background
            // thread, while views, dialogs and fragment transactions need the main thread.
            getActivity().runOnUiThread(() -> {
                String status = mSubscriber.parseStatusJson(eventBusString.getResponse());
                if (status.equals(Constants.MESSAGE_SUCCESS)) {
                    // The key is stored before the subscriber is passed on, because
                    // FragmentVerification checks the typed key against it.
                    mSubscriber.setSmsKey(mSubscriber.parseKeyJson(eventBusString.getResponse()));
                    ((LoginActivity) getActivity()).setFragment(FragmentVerification.newInstance(mSubscriber),
                            Constants.FRAGMENT_BACK_STACK_VERIFICATION, R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    // The status text itself becomes the dialog body, so the server's own
                    // description reaches the user.
                    mApplicationUtils.createErrorAlertDialog(getString(R.string.header_error), status, getActivity());
                }
            });
        }
    }

    @OnClick(R.id.btnLogin)
    void login() {
        mApplicationUtils.closeKeyboard(getActivity());
        String subscriberNumber = etLoginSubscriberNumber.getText().toString();
        String phoneNumber = etLoginPhoneNumber.getText().toString();
        // The checks stop at the first failure: with a short subscriber number the phone field is
        // not checked and gets no error.
        if (subscriberNumber.length() != NUMBER_LENGTH) {
            etLoginSubscriberNumber.setError(getString(R.string.error_number));
        } else if (phoneNumber.length() != NUMBER_LENGTH) {
            etLoginPhoneNumber.setError(getString(R.string.error_number));
        } else if (!mApplicationUtils.checkNetworkConnection(requireContext())) {
            mApplicationUtils.createErrorAlertDialog(getString(R.string.header_network_error),
                    getString(R.string.message_check_network), getActivity());
        } else {
            // Only this branch sends a request; every failed check ends without one.
            mSubscriber = new Subscriber(subscriberNumber, phoneNumber);
            mSubscriber.createSession();
        }
    }
}
