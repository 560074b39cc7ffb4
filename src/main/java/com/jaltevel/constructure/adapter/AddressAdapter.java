/*
 * Binds each saved address row inside a swipe layout. It shows name, phone, region names plus
 * street detail, and a marker on the default address. The delete, edit and set-default buttons
 * report through the adapter's item-child click listener. A tap on the row body goes to a separate
 * OnSelectAddressListener with the holder's position.
 */
package com.jaltevel.constructure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.d.lib.slidelayout.SlideLayout;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.Address;
import com.jaltevel.constructure.utils.CityUtils;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
    public AddressAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Optional. While it is null, taps on the row body do nothing.
     */
    private OnSelectAddressListener onSelectAddressListener;
    @Override
    protected void convert(final BaseViewHolder helper, Address item) {
        SlideLayout slide = helper.getView(R.id.slide);
        // Recycled rows may still be swiped open from earlier use, so each bind closes them.
        if (slide.isOpen()){
            slide.close();
        }
        helper.setText(R.id.item_address_name, item.getName());
        helper.setText(R.id.item_address_phone, item.getPhone());
        // CityUtils turns the province, city and district ids into a prefix, and the street detail
        // is appended directly with no separator.
        helper.setText(R.id.item_address_detail, CityUtils.getInstance().getAddress(item.getProvinceId(),item.getCityId(),item.getDistrictId())+item.getAddress());
        int isDefault = item.getIsDefault();
        ImageView select = helper.getView(R.id.item_address_select);
        // Integer.valueOf("1") unboxes to 1, so only isDefault 1 shows the marker. INVISIBLE keeps
        // the marker's space, so rows stay aligned.
        if (isDefault==Integer.valueOf("1")){
            select.setVisibility(View.VISIBLE);
        }else{
            select.setVisibility(View.INVISIBLE);
        }
        helper.addOnClickListener(R.id.btn_address_delete);
        helper.addOnClickListener(R.id.btn_address_edit);
        helper.addOnClickListener(R.id.btn_set_default);
        LinearLayout ll = helper.getView(R.id.ll_container);
        // A new listener replaces the previous one on every bind. It reads the position when
        // tapped, not when bound.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectAddressListener!=null){
                    onSelectAddressListener.select(helper.getPosition());
                }
            }
        });
    }

    public interface OnSelectAddressListener{
        void select(int position);
    }

    public void setOnSelectAddressListener(OnSelectAddressListener onSelectAddressListener) {
        this.onSelectAddressListener = onSelectAddressListener;
    }
}
