/*
 * Adds the id of the edited address to the fields inherited from AddAddressBody.
 */
package com.jaltevel.constructure.pojo.request;

/**
 * Body of PUT userAddress.
 */
public class EditAddressBody extends AddAddressBody {
    private int id;

    /**
     * Takes id first and hands the other arguments to the parent constructor in the parent's own
     * order. The id is not passed to the parent.
     */
    public EditAddressBody(int id, String provinceId, String cityId, String districtId, String name, String phone, String address, String userId, String isDefault) {
        super(provinceId, cityId, districtId, name, phone, address, userId, isDefault);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
