/*
 * Adds no members to StickerItem; Tab2StickerFragment's grid holds these.
 */
package app.model;

public class StickerGridItem extends StickerItem {
}
