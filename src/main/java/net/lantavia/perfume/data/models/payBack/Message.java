/*
 * Gson-mapped record of a payment or order result. Each field's @SerializedName gives the
 * PascalCase JSON key it reads from and writes to, and the getters and setters pass values through
 * without checks. Most fields are typed Object, so their runtime class depends on the JSON Gson
 * meets. @Expose only matters to a Gson built to exclude fields that lack it.
 */
package net.lantavia.perfume.data.models.payBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable
{

    /**
     * Typed Object, so Gson fills it with a String for JSON text, a Double for any JSON number, a
     * map for a JSON object, or null. Callers must check the class before casting, and the same
     * holds for every Object field below.
     */
    @SerializedName("OrderId")
    @Expose
    private Object orderId;
    /**
     * Boxed, so it stays null when the key is missing rather than becoming 0.
     */
    @SerializedName("OrderNumber")
    @Expose
    private Integer orderNumber;
    /**
     * Null when absent, which callers must tell apart from false.
     */
    @SerializedName("OnePageCheckoutEnabled")
    @Expose
    private Boolean onePageCheckoutEnabled;
    @SerializedName("PaymentId")
    @Expose
    private Object paymentId;
    @SerializedName("PaymentGateway")
    @Expose
    private Object paymentGateway;
    @SerializedName("TransactionId")
    @Expose
    private Object transactionId;
    @SerializedName("ReferenceId")
    @Expose
    private Object referenceId;
    @SerializedName("TransactionDate")
    @Expose
    private Object transactionDate;
    @SerializedName("Result")
    @Expose
    private String result;
    @SerializedName("ShippingMethod")
    @Expose
    private Object shippingMethod;
    /**
     * Fixed so a serialized instance stays readable after fields are added or removed here.
     */
    private final static long serialVersionUID = -1460807631853243003L;

    public Object getOrderId() {
        return orderId;
    }

    public void setOrderId(Object orderId) {
        this.orderId = orderId;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Boolean getOnePageCheckoutEnabled() {
        return onePageCheckoutEnabled;
    }

    public void setOnePageCheckoutEnabled(Boolean onePageCheckoutEnabled) {
        this.onePageCheckoutEnabled = onePageCheckoutEnabled;
    }

    public Object getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Object paymentId) {
        this.paymentId = paymentId;
    }

    public Object getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(Object paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public Object getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Object transactionId) {
        this.transactionId = transactionId;
    }

    public Object getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Object referenceId) {
        this.referenceId = referenceId;
    }

    public Object getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Object transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Object getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(Object shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

}
