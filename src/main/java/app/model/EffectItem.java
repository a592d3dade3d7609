/*
 * Adds no members to StickerItem; MainActivity makes one per effect drawable.
 */
package app.model;

public class EffectItem extends StickerItem {
}
