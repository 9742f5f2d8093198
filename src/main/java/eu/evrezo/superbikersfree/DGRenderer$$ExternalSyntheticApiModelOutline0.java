/*
 * Declares an empty final class with no fields or methods.
 */
package eu.evrezo.superbikersfree;

public final /* synthetic */ class DGRenderer$$ExternalSyntheticApiModelOutline0 {
}
