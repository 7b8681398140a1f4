/*
 * Connects StepInstructionActivity's annotated fields to views under a source view using
 * ButterKnife's required-view lookups. It also attaches debounced click listeners: the Next button
 * calls onNextClicked and the back area calls onViewClicked. The back area has no matching field,
 * so it is kept only in this binding so its listener can be removed. unbind clears every bound
 * field and both listeners, and throws if called a second time.
 */
package com.braravex.iot.Activities.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class StepInstructionActivity_ViewBinding implements Unbinder {
  private StepInstructionActivity target;

  private View nextButtonView;

  private View backAreaView;

  /**
   * Searches from the window's decor view, so the content layout must already be set when
   * ButterKnife.bind creates this binding.
   */
  public StepInstructionActivity_ViewBinding(StepInstructionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepInstructionActivity_ViewBinding(final StepInstructionActivity target, View source) {
    this.target = target;

    View view;
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.stepIcon = Utils.findRequiredViewAsType(source, R.id.step_icon, "field 'stepIcon'", ImageView.class);
    target.stepInfo = Utils.findRequiredViewAsType(source, R.id.step_info, "field 'stepInfo'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.stepTitle = Utils.findRequiredViewAsType(source, R.id.step_title, "field 'stepTitle'", TextView.class);
    // The Next button is both a bound field and a click target, so one lookup serves the cast and
    // the stored listener reference.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextClicked'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", TextView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    // back_area has only a click method and no field on the activity, so this saved reference is
    // the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.back_area, "method 'onViewClicked'");
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StepInstructionActivity target = this.target;
    // A null target shows the bindings were already cleared; throwing makes a repeated unbind
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holeBase = null;
    target.stepIcon = null;
    target.stepInfo = null;
    target.rightText = null;
    target.stepTitle = null;
    target.nextButton = null;

    // Clearing both listeners drops the views' references to the activity through the anonymous
    // listener classes.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backAreaView.setOnClickListener(null);
    backAreaView = null;
  }
}
