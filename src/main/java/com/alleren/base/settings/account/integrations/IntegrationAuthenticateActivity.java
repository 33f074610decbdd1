/*
 * Loads the authorization page given in the intent extra into a WebView and watches its navigation
 * for the Dropbox or Slack token redirect. From that redirect it reads the "code" query parameter
 * and passes it, with a provider name, to IntegrationViewModel. While the code is checked, a
 * progress overlay shows status text and the window ignores touches. The observed resource ends
 * the activity with RESULT_OK on success or RESULT_FIRST_USER on error. The close button, or any
 * pause, ends it with RESULT_CANCELED.
 */
package com.alleren.base.settings.account.integrations;

import app.contacts2.ShareUtilsKt;
import app.contacts2.ViewInsetsKt;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.R;
import com.alleren.base.core.app.BaseActivity;
import com.alleren.base.repository.integrations.AccountIntegrationNetworkResource;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.HashMap;
import java.util.Map;

import app.viewmodel.ViewModelFactory;

import integration.IntegrationViewModel;

import okhttp3.HttpUrl;

public class IntegrationAuthenticateActivity extends BaseActivity {

    public static String SLACK_PROVIDER = "slack";
    public static String DROPBOX_PROVIDER = "dropbox";

    private String authUrl;
    private WebView webView;
    private View progressOverlay;
    private IntegrationViewModel viewModel;

    private CustomFontTextView messageView, titleView;

    /**
     * Returns the "code" query value, or null when there is none. For example,
     * "…/token?code=abc&state=x" gives "abc". Callers treat null as a redirect to swallow.
     */
    private String parseCode(String url) {
        Map<String, String> params = parseQueryParams(url);
        if (params.containsKey("code")) {
            return params.get("code");
        }
        return null;
    }

    /**
     * Builds a name-to-value map through OkHttp's HttpUrl; for a repeated name queryParameter
     * keeps the first value. HttpUrl.parse returns null for a string that is not an http(s) URL,
     * so this is only reached with URLs already matched against an https prefix.
     */
    private Map<String, String> parseQueryParams(String url) {
        final HttpUrl httpUrl = HttpUrl.parse(url);
        return new HashMap<String, String>() {{
            for (String name : httpUrl.queryParameterNames()) {
                put(name, httpUrl.queryParameter(name));
            }
        }};
    }

    /**
     * ERROR and SUCCESS both set a result and finish. Any other state is ignored, so the progress
     * overlay stays up and input stays blocked until a final state arrives.
     */
    private void handleResult(AccountIntegrationNetworkResource result)
    {
        switch (result.getState())
        {
            case ERROR:
                setResult(Activity.RESULT_FIRST_USER);
                finish();
                break;
            case SUCCESS:
                setResult(Activity.RESULT_OK);
                finish();
            default:
                break;

        }

    }

    private void onCancelClicked(View view)
    {
        setResult(Activity.RESULT_CANCELED);
        finish();

    }

    /**
     * With this activity as lifecycle owner, results are delivered only while it is started and
     * the observer is removed when it is destroyed.
     */
    private void observeResource()
    {
        viewModel.getResource().observe(this, result -> {
            handleResult(result);
        });
    }

    private void sendCode(String source, String code)
    {
        viewModel.authenticateIntegration(source, code);
    }

    protected ViewModelFactory viewModelFactory;

    /**
     * Clearing FLAG_NOT_TOUCHABLE restores the input that showProgress blocked; the two calls must
     * stay paired or the window never takes touches again.
     */
    public void hideProgress() {
        progressOverlay.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * bringToFront keeps the overlay above the WebView, and FLAG_NOT_TOUCHABLE blocks every tap,
     * including the close button, while a code is verified.
     */
    public void showProgress() {
        progressOverlay.bringToFront();
        progressOverlay.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, otherwise Android
        // throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        ShareUtilsKt.applySystemBarStyle(this);
        super.onCreate(savedInstanceState);
        // Injection fills viewModelFactory, which the next line needs, so it must run first.
        dagger.android.AndroidInjection.inject(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(IntegrationViewModel.class);

        // getExtras() is null when the intent has no extras, so the caller must always supply this
        // key.
        authUrl = getIntent().getExtras().getString("XTRAS_AUTH_URL");

        setContentView(R.layout.activity_integration_authenticate);
        ViewInsetsKt.applySystemInsetsPadding(findViewById(R.id.appbar));

        ImageButton close = findViewById(R.id.btnClose);
        close.setOnClickListener(this::onCancelClicked);

        progressOverlay = findViewById(R.id.progress_overlay);
        messageView = progressOverlay.findViewById(R.id.tvMessage);
        titleView = progressOverlay.findViewById(R.id.tvTitle);
        // Starting hidden also clears any leftover touch block on the window.
        hideProgress();

        webView = findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        observeResource();
        // Catches the token redirects and passes the returned code on to the view model
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("https://api.staging.example/users-api/dropbox/token")) {
                    String code = parseCode(url);
                    // A token redirect that carries no code is dropped, and the current page stays
                    // as it is.
                    if (code == null) {
                        return true;
                    }
                    showStatus(getString(R.string.setting_account_dialog_title), getString(R.string.Verifying));
                    showProgress();
                    sendCode(DROPBOX_PROVIDER, code);
                    return true;
                }
                if (url.startsWith("https://api.staging.example/users-api/slack/token")) {
                    String code = parseCode(url);
                    if (code == null) {
                        return true;
                    }
                    showStatus(getString(R.string.setting_account_dialog_title), getString(R.string.SlackVerifying));
                    showProgress();
                    sendCode(SLACK_PROVIDER, code);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        webView.loadUrl(authUrl);
    }

    /**
     * Any pause ends the flow: RESULT_CANCELED is set and the activity finishes, unless
     * handleResult or onCancelClicked has already called finish().
     */
    @Override
    public void onPause() {
        setResult(Activity.RESULT_CANCELED);
        super.onPause();
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A null title or message hides its view; an empty string still shows it.
     */
    public void showStatus(String title, String message) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}
