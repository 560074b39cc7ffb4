/*
 * Binds each shopping cart row inside a swipe layout: a quantity picker, a selection checkbox, a
 * delete button, the thumbnail, name, spec, cash price and an optional points price. Each control
 * forwards its change to one of three optional listeners set by the owning screen. Quantity
 * changes carry position, cart item id and the new value. Checks carry position and state. Deletes
 * carry only the cart item id.
 */
package com.jaltevel.constructure.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.d.lib.slidelayout.SlideLayout;
import com.squareup.picasso.Picasso;
import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;
import com.travijuu.numberpicker.library.NumberPicker;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.CartResponse;
import com.jaltevel.constructure.view.CustomRoundAngleImageView;

import java.util.List;

public class CartAdapter extends BaseQuickAdapter<CartResponse, BaseViewHolder> {
    /**
     * All three listeners are optional. While one is null, its control still changes visually but
     * nothing is reported.
     */
    private OnValueChangeListener onValueChangeListener;
    private OnDeleteShopcartListener onDeleteShopcartListener;
    private OnCheckChangeListener onCheckChangeListener;

    public CartAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CartResponse item) {
        SlideLayout slide = helper.getView(R.id.slide);
        // Recycled rows may still be swiped open from a previous item, so each bind closes them
        // first.
        if (slide.isOpen()) {
            slide.close();
        }
        NumberPicker numberPicker = helper.getView(R.id.number_picker);
        // The stored quantity is applied, then the lower bound of 1 stops the picker from going to
        // zero or below.
        numberPicker.setValue(item.getNum());
        numberPicker.setMin(1);
        // The callback captures this bind's item, so it reports that item's id. The position is
        // read when the value changes.
        numberPicker.setValueChangedListener(new ValueChangedListener() {
            @Override
            public void valueChanged(int value, ActionEnum ae) {
                if (onValueChangeListener != null) {
                    onValueChangeListener.change(helper.getPosition(), item.getId(), value);
                }
            }
        });
        CheckBox cb = helper.getView(R.id.item_ck);
        // The checkbox mirrors the item's active flag on every bind, so a recycled row does not
        // keep an old tick.
        if (item.isActive()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.check(helper.getPosition(), isChecked);
                }
            }
        });
        TextView btnDelete = helper.getView(R.id.btn_cart_delete);
        // Deletion is identified by cart item id only, and the listener must remove the row
        // itself.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteShopcartListener != null) {
                    onDeleteShopcartListener.delete(item.getId());
                }
            }
        });
        CustomRoundAngleImageView cRAImageView = helper.getView(R.id.goods_thumbnail);
        Picasso.get().load(item.getPicUrl()).into(cRAImageView);
        helper.setText(R.id.goods_name, item.getGoodsName());
        helper.setText(R.id.goods_spec, item.getSpecName());
        // The cash price is prefixed with the yuan sign as given, with no rounding or formatting.
        helper.setText(R.id.txt_goods_price, "¥" + item.getCashPrice());
        TextView txtScore = helper.getView(R.id.txt_score);
        double integral = item.getIntegralPrice();
        // A points price of exactly 0 hides the label. Any other value is shown as a double, so 50
        // appears as "50.0积分".
        if (integral == 0) {
            txtScore.setVisibility(View.GONE);
        } else {
            txtScore.setVisibility(View.VISIBLE);
            txtScore.setText(integral + "积分");
        }
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    public interface OnValueChangeListener {
        void change(int position, long id, int value);
    }

    public interface OnDeleteShopcartListener {
        void delete(long id);
    }

    public void setOnDeleteShopcartListener(OnDeleteShopcartListener onDeleteShopcartListener) {
        this.onDeleteShopcartListener = onDeleteShopcartListener;
    }

    public interface OnCheckChangeListener {
        void check(int position, boolean isCheck);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }
}
