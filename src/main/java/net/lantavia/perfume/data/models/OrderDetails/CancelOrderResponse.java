package net.lantavia.perfume.data.models.OrderDetails;

/**
 * Answer of User/CancelOrder; the app reads none of its keys.
 */
public class CancelOrderResponse {
}
