/*
 * Two values naming the side a swipe goes toward.
 */
package unnamed;

public enum SwipeSide {
	LEFT, RIGHT
}
