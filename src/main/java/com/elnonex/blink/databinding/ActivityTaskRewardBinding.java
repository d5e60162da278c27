/*
 * Holds typed references to the 18 required views of the R.layout.activity_task_reward layout,
 * including a RatingBar and two EditText fields, so callers read and write them directly. An
 * instance comes from inflate, which inflates the layout without attaching it and then optionally
 * adds it to the parent, or from bind on an existing view tree. bind checks every id in
 * declaration order. It throws a NullPointerException naming the first id it cannot find, so no
 * instance exists with a missing view.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.loadingview.LoadingView;
import com.elnonex.blink.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and set once by the private constructor. A binding's view references
 * therefore stay fixed for its lifetime, even if the views are later removed from the hierarchy.
 */
public final class ActivityTaskRewardBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to ConstraintLayout; getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnTaskRatingSubmit;

  @NonNull
  public final CircleImageView civBlinkerImg;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final ImageView ivTaskRewardBack;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llTaskDetails;

  @NonNull
  public final LinearLayout llTaskName;

  @NonNull
  public final LinearLayout llTaskRewardPerson;

  @NonNull
  public final LoadingView loadingview;

  @NonNull
  public final RatingBar rbScore;

  @NonNull
  public final TextView tvBlinkerRating;

  @NonNull
  public final TextView tvCompletedDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRewardAmount;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskRewardHeader;

  /**
   * Only bind calls this constructor, and only after confirming that each of the 18 views is
   * non-null.
   */
  private ActivityTaskRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnTaskRatingSubmit, @NonNull CircleImageView civBlinkerImg,
      @NonNull EditText etAmount, @NonNull EditText etRemarks, @NonNull ImageView ivTaskRewardBack,
      @NonNull LinearLayout llRating, @NonNull LinearLayout llTaskDetails,
      @NonNull LinearLayout llTaskName, @NonNull LinearLayout llTaskRewardPerson,
      @NonNull LoadingView loadingview, @NonNull RatingBar rbScore,
      @NonNull TextView tvBlinkerRating, @NonNull TextView tvCompletedDate, @NonNull TextView tvName,
      @NonNull TextView tvRewardAmount, @NonNull TextView tvSubmit, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskRewardHeader) {
    this.rootView = rootView;
    this.btnTaskRatingSubmit = btnTaskRatingSubmit;
    this.civBlinkerImg = civBlinkerImg;
    this.etAmount = etAmount;
    this.etRemarks = etRemarks;
    this.ivTaskRewardBack = ivTaskRewardBack;
    this.llRating = llRating;
    this.llTaskDetails = llTaskDetails;
    this.llTaskName = llTaskName;
    this.llTaskRewardPerson = llTaskRewardPerson;
    this.loadingview = loadingview;
    this.rbScore = rbScore;
    this.tvBlinkerRating = tvBlinkerRating;
    this.tvCompletedDate = tvCompletedDate;
    this.tvName = tvName;
    this.tvRewardAmount = tvRewardAmount;
    this.tvSubmit = tvSubmit;
    this.tvTaskName = tvTaskName;
    this.tvTaskRewardHeader = tvTaskRewardHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root has no layout params from a
   * container, and the caller is responsible for placing it.
   */
  @NonNull
  public static ActivityTaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root itself rather than parent.
    // Attaching is then done separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_task_reward, parent, false);
    // A true attachToParent with a null parent fails on addView. The view is added before bind, so
    // a missing id throws with the view already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The whole tree under rootView is searched for each id, so the ids must be unique enough that
   * the first match is the intended view.
   */
  @NonNull
  public static ActivityTaskRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, and a null result breaks out of this block. The code after
    // the block then knows which id failed without a separate variable per view.
    missingId: {
      id = R.id.btn_task_rating_submit;
      RelativeLayout btnTaskRatingSubmit = rootView.findViewById(id);
      if (btnTaskRatingSubmit == null) {
        break missingId;
      }

      id = R.id.civ_blinker_img;
      CircleImageView civBlinkerImg = rootView.findViewById(id);
      if (civBlinkerImg == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.iv_task_reward_back;
      ImageView ivTaskRewardBack = rootView.findViewById(id);
      if (ivTaskRewardBack == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_task_details;
      LinearLayout llTaskDetails = rootView.findViewById(id);
      if (llTaskDetails == null) {
        break missingId;
      }

      id = R.id.ll_task_name;
      LinearLayout llTaskName = rootView.findViewById(id);
      if (llTaskName == null) {
        break missingId;
      }

      id = R.id.ll_task_reward_person;
      LinearLayout llTaskRewardPerson = rootView.findViewById(id);
      if (llTaskRewardPerson == null) {
        break missingId;
      }

      id = R.id.loadingview;
      LoadingView loadingview = rootView.findViewById(id);
      if (loadingview == null) {
        break missingId;
      }

      // The RatingBar's value and the two EditText contents are only referenced here. Nothing in
      // this class reads, checks or limits them.
      id = R.id.rb_score;
      RatingBar rbScore = rootView.findViewById(id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.tv_blinker_rating;
      TextView tvBlinkerRating = rootView.findViewById(id);
      if (tvBlinkerRating == null) {
        break missingId;
      }

      id = R.id.tv_completed_date;
      TextView tvCompletedDate = rootView.findViewById(id);
      if (tvCompletedDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = rootView.findViewById(id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_reward_header;
      TextView tvTaskRewardHeader = rootView.findViewById(id);
      if (tvTaskRewardHeader == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded. Argument order must match the constructor,
      // because many adjacent parameters share a type, such as the two EditText and six TextView
      // fields, and a swap would still compile.
      return new ActivityTaskRewardBinding((ConstraintLayout) rootView, btnTaskRatingSubmit,
          civBlinkerImg, etAmount, etRemarks, ivTaskRewardBack, llRating, llTaskDetails, llTaskName,
          llTaskRewardPerson, loadingview, rbScore, tvBlinkerRating, tvCompletedDate, tvName,
          tvRewardAmount, tvSubmit, tvTaskName, tvTaskRewardHeader);
    }
    // Example: if rb_score is absent, the lookups up to loadingview succeed, id stays
    // R.id.rb_score, and the message ends with that id's full resource name. getResourceName
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
