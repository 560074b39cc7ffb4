/*
 * Computes checkout figures for a list of cart items. The selection helpers set or count each
 * item's active flag. The price methods sum quantity times cash price over active items only, then
 * may apply a coupon, a discount or a shipping fee. The display methods combine a price method
 * with getScore to build a yuan-plus-points string. No state is kept between calls; methods only
 * read or change the items of the list passed in.
 */
package com.jaltevel.constructure.utils;

import com.jaltevel.constructure.pojo.response.CartResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车工具类
 */
public class CartUtils {

    /**
     * 全选
     */
    public static void checkAll(List<CartResponse> data, boolean active) {
        // Sets the flag on every item whether or not it is already active; an empty list is left
        // as it is.
        for(CartResponse cartResponse : data) {
            cartResponse.setActive(active);
        }
    }

    //获取积分价格
    public static double getScore(List<CartResponse> data) {
        double score = 0;
        for(CartResponse cartResponse : data) {
            if(cartResponse.isActive()){
                // Points are integral price times quantity, summed over active items only, e.g. 50
                // points × 2 plus 30 points × 1 gives 130.0.
                score = score + cartResponse.getIntegralPrice() * cartResponse.getNum();
            }

        }
        return score;
    }

    /**
     * 判断购物车商品 全部选中
     */
    public static boolean isAllChecked(List<CartResponse> data) {
        int size = data.size();
        int num = 0;
        for(CartResponse cartResponse : data) {
            if(cartResponse.isActive()) {
                ++num;
            }
        }
        // An empty list returns true, because zero active items equals a size of zero.
        return num == size;
    }

    /**
     * 获得被选中的数量
     */
    public static int getActiveNum(List<CartResponse> data) {
        int num = 0;
        for(CartResponse cartResponse : data) {
            if(cartResponse.isActive()) {
                ++num;
            }
        }
        return num;
    }

    /**
     * 获得被选中的商品
     */
    public static List<CartResponse> getActiveList(List<CartResponse> data) {
        List<CartResponse> activeList = new ArrayList<>();
        for(CartResponse cartResponse : data) {
            if(cartResponse.isActive()) {
                activeList.add(cartResponse);
            }
        }
        // The new list holds references to the same item objects, so changing an item taken from
        // it also changes the cart data.
        return activeList;
    }

    /**
     * 获得商品规格id 和数量
     */
    public static String getSpecNum(List<CartResponse> data) {
        String specNum = "";
        for(CartResponse cartResponse : data) {
            // Every item is included whatever its active flag, and each pair ends with a comma, so
            // spec 5 with quantity 2 then spec 7 with quantity 1 gives "5-2,7-1,".
            specNum = specNum + cartResponse.getSpecId() + "-" + cartResponse.getNum() + ",";
        }
        return specNum;
    }

    /**
     * 获取相应方法的总价
     * 使用优惠券的时候
     */
    public static double getPriceWithCoupon(List<CartResponse> data, double freeLogis, double logisPrice, double couponPrice) {
        double totalPrice = 0;
        for(CartResponse cartResponse : data) {
            if(cartResponse.isActive()) {
                totalPrice = totalPrice + cartResponse.getNum() * cartResponse.getCashPrice();
            }
        }
        // The coupon is subtracted before the threshold check. With 100 of goods, a coupon of 20,
        // freeLogis 88 and logisPrice 10, 80 is below 88, so the result is 90. A coupon larger
        // than the goods total gives a negative subtotal.
        totalPrice = totalPrice - couponPrice;

        if(totalPrice < freeLogis) {
            totalPrice += logisPrice;
        }
        return totalPrice;
    }

    /**
     * 获取相应方法的总价
     * 使用企业优惠折扣的时候
     * totalPrice * discount < freelogis
     */
    public static double getPriceWithCompany(List<CartResponse> data, double freeLogis, double logisPrice, double discount) {
        double totalPrice = 0;
        for(CartResponse cartResponse : data) {
            if(cartResponse.isActive()) {
                totalPrice = totalPrice + cartResponse.getNum() * cartResponse.getCashPrice();
            }
        }
        // The discount is a multiplier applied before the threshold check, e.g. 100 × 0.8 = 80,
        // which is below 88, so the 10 fee is added for 90.
        totalPrice = totalPrice * discount;
        if(totalPrice < freeLogis) {
            totalPrice += logisPrice;
        }
        return totalPrice;
    }

    /**
     * 获取相应方法的总价
     */
    public static double getPriceWithLogis(List<CartResponse> data, double freeLogis, double logisPrice) {
        double totalPrice = 0;
        for(CartResponse cartResponse : data) {
            if(cartResponse.isActive()) {
                totalPrice = totalPrice + cartResponse.getNum() * cartResponse.getCashPrice();
            }
        }
        // The fee is added only when the goods total is strictly below freeLogis; a total exactly
        // equal to it ships free.
        if(totalPrice < freeLogis) {
            totalPrice += logisPrice;
        }
        return totalPrice;
    }

    /**
     * 获取相应方法的总价
     */
    public static double getPrice(List<CartResponse> data) {
        double totalPrice = 0;
        for(CartResponse cartResponse : data) {
            if(cartResponse.isActive()) {
                totalPrice = totalPrice + cartResponse.getNum() * cartResponse.getCashPrice();
            }
        }
        return totalPrice;
    }

    /**
     * 获取priceWithLogis+score
     */
    public static String getPriceWithLogisAndScore(List<CartResponse> data, double freeLogis, double logisPrice) {
        String price = "";
        // The amount is formatted to two decimals, so 90 becomes "¥90.00".
        price = "¥" + String.format("%.2f", getPriceWithLogis(data, freeLogis, logisPrice));
        double score = getScore(data);
        // Points are appended only when non-zero, using Java's default double text, e.g.
        // "¥90.00+130.0积分".
        if(score != 0) {
            price = price + "+" + score + "积分";
        }
        return price;
    }

    /**
     * 获取price+score
     */
    public static String getPriceWithScore(List<CartResponse> data) {
        String price = "";
        // Same string as getPriceWithLogisAndScore but with no shipping fee added.
        price = "¥" + String.format("%.2f", getPrice(data));
        double score = getScore(data);
        if(score != 0) {
            price = price + "+" + score + "积分";
        }
        return price;
    }

    /**
     * 判断是否有运费
     */
    public static boolean isLogis(List<CartResponse> data, double freeLogis) {
        // Uses the same strict comparison as getPriceWithLogis, so it is true exactly when that
        // method adds the fee.
        return getPrice(data) < freeLogis;
    }

    /**
     * 判断是否有运费
     * 使用优惠券
     */
    public static boolean isLogisWithCoupon(List<CartResponse> data, double freeLogis, double couponPrice) {
        double totalPrice = 0;
        for(CartResponse cartResponse : data) {
            if(cartResponse.isActive()) {
                totalPrice = totalPrice + cartResponse.getNum() * cartResponse.getCashPrice();
            }
        }
        // This must match getPriceWithCoupon: the coupon is subtracted first, then
        // compared with the free-shipping threshold.
        totalPrice = totalPrice - couponPrice;
        return totalPrice < freeLogis;
    }

}
