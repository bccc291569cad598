package net.lantavia.perfume.data.models.SelectAddress;

/**
 * Answer of Checkout/SelectAddress; the app reads none of its keys.
 */
public class SelectAddress {
}
