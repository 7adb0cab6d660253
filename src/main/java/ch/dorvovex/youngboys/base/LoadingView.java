/*
 * Marker interface shared by the fragments with loading states.
 */
package ch.dorvovex.youngboys.base;

/**
 * Declares no methods; each implementing class defines its own show methods.
 */
public interface LoadingView {
}
