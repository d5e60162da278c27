package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

/**
 * A view binding class for the layout file 'R.layout.receipt_layout'.
 *
 * It provides a way to reference views in the specified layout in a type-safe manner.
 */
public final class ReceiptLayoutBinding implements ViewBinding {
  /**
   * Same object as receiptLayout; bind fills both from the one root view it is given.
   */
  @NonNull
  private final RelativeLayout rootView; // Root view of the layout

  @NonNull
  public final RelativeLayout receiptLayout; // Reference to the main RelativeLayout

  @NonNull
  public final TextView tvReceiptItemName; // Reference to the TextView displaying the item name

  @NonNull
  public final TextView tvReceiptItemPrice; // Reference to the TextView displaying the item price

  // Private constructor to ensure the class can only be instantiated within itself
  private ReceiptLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout receiptLayout,
      @NonNull TextView tvReceiptItemName, @NonNull TextView tvReceiptItemPrice) {
    this.rootView = rootView;
    this.receiptLayout = receiptLayout;
    this.tvReceiptItemName = tvReceiptItemName;
    this.tvReceiptItemPrice = tvReceiptItemPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView; // Returns the root view of the layout
  }

  @NonNull
  public static ReceiptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_* attributes on the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the inflater returns the layout root itself, which bind needs. The parent
    // only supplies layout parameters; attaching happens below.
    View root = inflater.inflate(R.layout.receipt_layout, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root); // Returns the binding instance
  }

  @NonNull
  public static ReceiptLayoutBinding bind(@NonNull View rootView) {
    // Initialize references to views using their IDs
    int id;
    // id keeps the last ID tried, so the exception below names the first view that was not found.
    missingId:
    {
      // Initialize the root view
      RelativeLayout receiptLayout = (RelativeLayout) rootView;

      // Initialize the TextView for item name
      id = R.id.tv_receipt_item_name;
      TextView tvReceiptItemName = rootView.findViewById(id);
      if (tvReceiptItemName == null) {
        break missingId; // Goes to missingId if the view is not found
      }

      // Initialize the TextView for item price
      id = R.id.tv_receipt_item_price;
      TextView tvReceiptItemPrice = rootView.findViewById(id);
      if (tvReceiptItemPrice == null) {
        break missingId; // Goes to missingId if the view is not found
      }

      // Return a new instance of ReceiptLayoutBinding with the initialized views
      return new ReceiptLayoutBinding((RelativeLayout) rootView, receiptLayout, tvReceiptItemName,
          tvReceiptItemPrice);
    }
    // Handle cases where the view is not found
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
