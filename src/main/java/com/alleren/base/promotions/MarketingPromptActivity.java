/*
 * Shows a full-screen, transparent, title-less prompt with a checkbox, sends the checked state to
 * AccountMarketingViewModel when the button is pressed, and returns that state to the caller once
 * the view model's marketing data emits. A static flag spans all instances: confirmOptIn sets it,
 * finishWithResult clears it, and launch does nothing while it is set. Back is swallowed, so the
 * button is the only way out shown here.
 */
package com.alleren.base.promotions;

import app.promotions.AccountMarketingViewModel;
import app.promotions.FetchState;

import app.databinding.CheckableItemBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.ViewModelProvider;


public class MarketingPromptActivity extends com.alleren.base.core.app.BaseActivity {

  ViewModelProvider.Factory factory;

  // Set while an opt-in submission is pending; blocks relaunching the prompt.
  private static boolean submitted;

  private AccountMarketingViewModel viewModel;
  private CheckableItemBinding binding;

  private void onConfirmClicked(View view) {
    confirmOptIn();
  }

  /**
   * Runs on each emission of getMarketing; status is not read, only the current checkbox state is
   * returned under MARKETING_OPT_IN with RESULT_OK.
   */
  private void finishWithResult(FetchState status) {
    submitted = false;

    Intent intent = new Intent();
    intent.putExtra("MARKETING_OPT_IN", binding.checkBox.isChecked());
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  private void confirmOptIn() {
    submitted = true;
    viewModel.syncMarketing(binding.checkBox.isChecked());
  }

  /**
   * Request code 49002 lets the caller pick out this prompt's result in onActivityResult.
   */
  public static void launch(Activity activity) {
    if (!submitted)
      activity.startActivityForResult(new Intent(activity, MarketingPromptActivity.class), 49002);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

    // Injection sets factory, which is needed below, and comes before super.onCreate.
    dagger.android.AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    viewModel = new ViewModelProvider(this, factory).get(AccountMarketingViewModel.class);

    binding = CheckableItemBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    binding.button.setOnClickListener(this::onConfirmClicked);
    viewModel.getMarketing().observe(this, this::finishWithResult);
  }

  @Override
  protected void onDestroy() {
    binding = null;
    super.onDestroy();
  }

  // Back is ignored so the prompt has to be confirmed.
  @Override
  public void onBackPressed() {}

}
