/*
 * Shows one relay in a full-screen, slide-animated dialog. From it the user can open the relay
 * over the network, by SMS or through the phone dialer, toggle it as a favorite, or close the
 * dialog. newInstance packs the relay and subscriber into the arguments, onCreate unpacks them,
 * and onCreateView binds the views and fills the header and favorite row from the relay. Each open
 * action first appends a TimeLine entry through saveLog, then hands the keyword or number to the
 * subscriber or to another app. The fragment is registered with the default EventBus from attach
 * to detach, and onMessageEvent turns EVENT_BUS_OPEN_RELAY events into success or failure alerts.
 */
package com.net.netkumanda.UI.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.net.netkumanda.Model.EventBusString;
import com.net.netkumanda.Model.Relay;
import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.Model.TimeLine;
import com.net.netkumanda.R;
import com.net.netkumanda.Util.ApplicationUtils;
import com.net.netkumanda.Util.Constants;
import com.net.netkumanda.Util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogFragmentRelayDetail extends DialogFragment {
    @BindView(R.id.tvRelayDetailHeader)TextView tvRelayDetailHeader;
    @BindView(R.id.tvRelayFavoriteText) TextView tvRelayFavoriteText;
    @BindView(R.id.ivRelayFavoriteIcon)ImageView ivRelayFavoriteIcon;

    /**
     * Set only from the arguments in onCreate. setRelayView and every click handler dereference
     * these without a null check, so the fragment must be created through newInstance.
     */
    private Relay mRelay;
    private Subscriber mSubscriber;

    private ApplicationUtils mApplicationUtils;
    private SharedPreferencesUtil mSharedPreferencesUtil;

    public DialogFragmentRelayDetail() {
    }

    /**
     * Stores both objects as Parcelables under the Constants keys that onCreate reads back, so
     * they survive the system recreating the fragment.
     */
    public static DialogFragmentRelayDetail newInstance(Relay relay,Subscriber subscriber) {
        DialogFragmentRelayDetail fragment = new DialogFragmentRelayDetail();
        Bundle args = new Bundle();
        args.putParcelable(Constants.INTENT_RELAY,relay);
        args.putParcelable(Constants.INTENT_SUBSCRIBER,subscriber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach so the subscription matches the attached
        // lifetime; EventBus throws if the same subscriber is registered twice, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRelay = getArguments().getParcelable(Constants.INTENT_RELAY);
            mSubscriber = getArguments().getParcelable(Constants.INTENT_SUBSCRIBER);
        }
        mApplicationUtils = new ApplicationUtils();
        // Built here because a context is available after attach; saveLog reads and writes the
        // timeline through it.
        mSharedPreferencesUtil = new SharedPreferencesUtil(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null){
            // The animation is applied to the dialog's window, which exists once
            // super.onCreateDialog returns.
            dialog.getWindow().setWindowAnimations(R.style.dialog_animation_slide);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null){
            // A window feature must be requested before the dialog's content is set, which
            // DialogFragment does after onCreateView returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_fragment_relay_detail, container, false);
        ButterKnife.bind(this,view);
        // Must follow ButterKnife.bind, because it writes to the bound header, text and icon
        // fields, which are null before binding.
        setRelayView();
        return view;
    }

    @Override
    public void onResume() {
        // Stretches the dialog window to the whole screen on every resume; getDialog() is null
        // when the fragment is shown without a dialog, hence the check.
        if (getDialog() != null && getDialog().getWindow() != null){
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * By default EventBus calls this on the thread that posted the event, so the alert work is
     * moved onto the UI thread below. Events of other types fail the type check and are ignored,
     * including the favorite event this fragment posts itself.
     */
    @Subscribe
    public void onMessageEvent(EventBusString eventBusString) {
        if(getActivity() != null && eventBusString.getType().equals(Constants.EVENT_BUS_OPEN_RELAY)){
            getActivity().runOnUiThread(()->{
                // A response equal to MESSAGE_ERROR shows the failure alert without parsing. Any
                // other response is passed to the subscriber to parse a status from JSON, and only
                // MESSAGE_SUCCESS counts as success.
                if(eventBusString.getResponse().equals(Constants.MESSAGE_ERROR)){
                    mApplicationUtils.createRelayStatusAlertDialog(false,getString(R.string.message_failed_open), getActivity());
                } else {
                    String status = mSubscriber.parseStatusJson(eventBusString.getResponse());
                    if(status.equals(Constants.MESSAGE_SUCCESS)){
                        mApplicationUtils.createRelayStatusAlertDialog(true,getString(R.string.message_success_open), getActivity());
                    } else {
                        mApplicationUtils.createRelayStatusAlertDialog(false,getString(R.string.message_failed_open), getActivity());
                    }
                }
            });
        }
    }

    @OnClick(R.id.cvRelayInternet)
    void openRelayWithInternet(){
        // Does nothing when detached. With a connection and a non-empty keyword, the attempt is
        // logged as INTERNET before the subscriber opens the relay. Without a keyword only a toast
        // appears, and without a network an error alert appears. The dialog is not cancelled here,
        // so the fragment stays attached and can still receive the open-relay event.
        if(getContext() != null){
            if(mApplicationUtils.checkNetworkConnection(getContext())) {
                String keyword = getKeyword();
                if(keyword != null && !keyword.equals("") ){
                    saveLog(Constants.INTERNET);
                    mSubscriber.openRelay(keyword);
                } else {
                    Toast.makeText(getContext(), getString(R.string.message_not_found_key), Toast.LENGTH_SHORT).show();
                }
            } else {
                mApplicationUtils.createErrorAlertDialog(getString(R.string.header_network_error),
                        getString(R.string.message_check_network),getActivity());
            }
        }
    }

    @OnClick(R.id.cvRelaySms)
    void openRelayWithSms() {
        // Logs SMS and hands the keyword to a messaging app. The dialog is cancelled whether or
        // not a keyword was found.
        String keyword = getKeyword();
        if(keyword != null && !keyword.equals("") ){
            saveLog(Constants.SMS);
            openRelayWithSms(keyword);
        } else {
            Toast.makeText(getContext(), getString(R.string.message_not_found_key), Toast.LENGTH_SHORT).show();
        }
        if(getDialog() != null){
            getDialog().cancel();
        }
    }

    @OnClick(R.id.cvRelayCall)
    void openRelayWithCall() {
        // Logged before the dialer opens, and unlike the other open paths this one needs no
        // keyword. ACTION_DIAL only fills the number into the dialer; the user still places the
        // call.
        saveLog(Constants.CALL);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:+90" + mSubscriber.getSubscriberNumber()));
        startActivity(intent);
        if(getDialog() != null){
            getDialog().cancel();
        }
    }

    @OnClick(R.id.cvRelayFavorite)
    void addFavorite(){
        // The whole relay, including its current favorite flag, is posted as JSON with type
        // EVENT_BUS_RELAY_FAVORITE. This fragment's own onMessageEvent ignores that type, so
        // handling it is up to the other registered subscribers.
        Gson gson = new Gson();
        String json = gson.toJson(mRelay);
        EventBus.getDefault().post(new EventBusString(json,Constants.EVENT_BUS_RELAY_FAVORITE));
        if(getDialog() != null){
            getDialog().cancel();
        }
    }

    @OnClick(R.id.ivRelayDetailClose)
    void closeDialog(){
        if(getDialog() != null){
            getDialog().cancel();
        }
    }

    /**
     * Reads, changes and writes back the whole stored timeline. A null result starts a new list.
     * One entry is appended, holding the relay name, the channel type and the current time
     * formatted with Constants.DATE_FORMAT in the device locale. Nothing trims the list here, so
     * it grows by one per logged action.
     */
    private void saveLog(String type){
        List<TimeLine> timeLines = mSharedPreferencesUtil.getTimeLine();
        if(timeLines == null){
            timeLines = new ArrayList<>();
        }
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Constants.DATE_FORMAT, Locale.getDefault());
        String date = simpleDateFormat.format(calendar.getTime());
        TimeLine timeLine = new TimeLine(mRelay.getRelayName(),type,date);
        timeLines.add(timeLine);
        mSharedPreferencesUtil.setTimeLine(timeLines);
    }

    /**
     * The favorite row shows the opposite action. A relay already marked favorite gets the delete
     * text and the favorite drawable; any other relay gets the add text and add_favorite. Glide
     * loading is skipped when there is no context.
     */
    private void setRelayView() {
        tvRelayDetailHeader.setText(mRelay.getRelayName());
        if(mRelay.isFavorite()){
            tvRelayFavoriteText.setText(getString(R.string.favorite_delete));
            if(getContext() != null){
                Glide.with(getContext()).load(R.drawable.favorite).into(ivRelayFavoriteIcon);
            }
        } else {
            tvRelayFavoriteText.setText(getString(R.string.favorite_add));
            if(getContext() != null){
                Glide.with(getContext()).load(R.drawable.add_favorite).into(ivRelayFavoriteIcon);
            }
        }
    }

    /**
     * Returns the first non-empty keyword in the relay's list, or an empty string when every entry
     * is empty or the list is empty. For example ["", "K1", "K2"] gives "K1". Callers treat the
     * empty string as no keyword found.
     */
    private String getKeyword(){
        String keyword = "";
        for(String key : mRelay.getKeywords()){
            if(!key.isEmpty()){
                keyword = key;
                break;
            }
        }
        return keyword;
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the subscriber number
     * with +90 in front. The keyword is put under the Constants.INTENT_SMS extra key, and nothing
     * is sent automatically from here.
     */
    private void openRelayWithSms(String keyword)
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:+90" + mSubscriber.getSubscriberNumber()));
        sendIntent.putExtra(Constants.INTENT_SMS, keyword);
        startActivity(sendIntent);
    }
}
