/*
 * Adds no members to StickerItem; it exists only as its own type.
 */
package app.model;

public class LIconItem extends StickerItem {
}
