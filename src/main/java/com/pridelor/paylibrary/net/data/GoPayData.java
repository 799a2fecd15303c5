/*
 * Mutable holder for a payment response with no logic of its own, only getters and setters. It
 * nests three static types: Order with an expiry time and an order number, Product with two
 * separate price strings and a list of VipTypeInfo entries, and VipTypeInfo for one option. The
 * two Order slots, order and preOrder, sit beside a product and a boolean flag, and nothing links
 * them, so callers choose which to fill. Every price and number is kept as a string, so any
 * parsing or arithmetic happens in the callers.
 */
package com.pridelor.paylibrary.net.data;

import java.util.List;

public class GoPayData {

    private Order order;
    private Order preOrder;
    private Product product;
    /**
     * Defaults to false until setPay is called; the accessors are isPay and setPay.
     */
    private boolean isPay;

    public Order getOrder() {
        return order;
    }

    public Order getPreOrder() {
        return preOrder;
    }

    public Product getProduct() {
        return product;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public void setPreOrder(Order preOrder) {
        this.preOrder = preOrder;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * Both values are raw strings with no format check, and either may stay null.
     */
    public static class Order {

        private String expireTime;
        private String orderNum;

        public String getExpireTime() {
            return expireTime;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }
    }

    /**
     * aliPrice and wxPrice are stored apart as unparsed strings; neither is derived from the
     * other.
     */
    public static class Product {

        private String aliPrice;
        private String buyInfo;
        private String name;
        /**
         * The setter stores the given list reference and the getter returns that same reference,
         * so changes made by a caller show up here; it is null until set.
         */
        private List<VipTypeInfo> vipTypeInfo;
        private String wxPrice;

        public String getAliPrice() {
            return aliPrice;
        }

        public String getBuyInfo() {
            return buyInfo;
        }

        public String getName() {
            return name;
        }

        public List<VipTypeInfo> getVipTypeInfo() {
            return vipTypeInfo;
        }

        public String getWxPrice() {
            return wxPrice;
        }

        public void setAliPrice(String aliPrice) {
            this.aliPrice = aliPrice;
        }

        public void setBuyInfo(String buyInfo) {
            this.buyInfo = buyInfo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVipTypeInfo(List<VipTypeInfo> vipTypeInfo) {
            this.vipTypeInfo = vipTypeInfo;
        }

        public void setWxPrice(String wxPrice) {
            this.wxPrice = wxPrice;
        }

    }

    /**
     * Holds one option as plain strings plus a display flag that starts false.
     */
    public static class VipTypeInfo {

        private String description;
        private String price;
        private String promote;
        private String title;
        private String vipTypeNum;
        //一些临时状态
        private boolean showDeleteLine;//是它显示出删除线
        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public String getPromote() {
            return promote;
        }

        public String getTitle() {
            return title;
        }

        public String getVipTypeNum() {
            return vipTypeNum;
        }

        /**
         * Accessor pair for showDeleteLine; these names differ from the field, and it is set
         * locally rather than coming with the other values.
         */
        public boolean isDeleteLine() {
            return showDeleteLine;
        }

        public void setDeleteLine(boolean deleteLine) {
            showDeleteLine = deleteLine;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPromote(String promote) {
            this.promote = promote;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVipTypeNum(String vipTypeNum) {
            this.vipTypeNum = vipTypeNum;
        }
    }
}
