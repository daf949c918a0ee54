/*
 * Implements a single-line text field: the text lives in value, with a cursor index, a selection
 * anchor (highlightPos) and a scroll offset (displayPos) giving the first drawn character. Key and
 * character events go through insertText, deleteChars or deleteWords, and moveCursorTo. These test
 * candidate text against the filter and maxLength before storing it, and moveCursorTo notifies the
 * responder. setHighlightPos is where displayPos is recomputed so the selection end stays visible,
 * and rendering slices value from displayPos to the inner width. The cursor blink depends on tick
 * being called regularly to advance frame.
 */
package com.pelleno.mods.bhmenu.screen;

import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_3544;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import net.minecraft.class_8016;
import net.minecraft.class_8023;

import org.jetbrains.annotations.Nullable;

public class EditBoxComponent extends class_339 {

	public static final int BACKWARDS = -1;
	public static final int FORWARDS = 1;
	public static final int DEFAULT_TEXT_COLOR = 14737632; // 0xE0E0E0
	private static final int CURSOR_INSERT_WIDTH = 1;
	private static final int CURSOR_INSERT_COLOR = -3092272; // 0xFFD0D0D0
	private static final String CURSOR_APPEND_CHARACTER = "_";
	private static final int BORDER_COLOR_FOCUSED = -1;
	private static final int BORDER_COLOR = -6250336; // 0xFFA0A0A0
	private static final int BACKGROUND_COLOR = -16777216; // 0xFF000000
	private final class_327 textRenderer;
	private String value = "";
	private int maxLength = Integer.MAX_VALUE;
	/**
	 * Counts tick calls and drives the cursor blink in rendering.
	 */
	private int frame;
	private boolean bordered = true;
	private boolean canLoseFocus = true;
	private boolean isEditable = true;
	/**
	 * Latest shift state from key input; while true, moveCursorTo leaves highlightPos alone so
	 * cursor moves extend the selection.
	 */
	private boolean shiftPressed;
	/**
	 * Index in value of the first drawn character; setHighlightPos keeps it within
	 * 0..value.length().
	 */
	private int displayPos;
	private int cursorPos;
	/**
	 * Other end of the selection; equal to cursorPos when nothing is selected.
	 */
	private int highlightPos;
	private int textColor = DEFAULT_TEXT_COLOR;
	private int textColorUneditable = 7368816; // 0x707070
	private String suggestion;
	@Nullable private Consumer<String> responder;
	/**
	 * Every candidate text is tested before it is stored; the default rejects only null.
	 */
	private Predicate<String> filter = Objects::nonNull;
	/**
	 * Receives a piece of the visible text and the index in value of its first character, so a
	 * formatter can style by absolute position.
	 */
	private BiFunction<String, Integer, class_5481> formatter = (string, firstCharacterIndex) -> class_5481.method_30747(string, class_2583.field_24360);
	@Nullable private class_2561 hint;

	public EditBoxComponent(
		class_327 textRenderer, int x, int y, int width, int height, class_2561 message
	) {
		this(textRenderer, x, y, width, height, null, message);
	}

	/**
	 * A given base has its text copied through setValue, so this box's filter and max length apply
	 * and the cursor ends at the end.
	 */
	public EditBoxComponent(
		class_327 textRenderer, int x, int y, int width, int height, EditBoxComponent base, class_2561 message
	) {
		super(x, y, width, height, message);
		this.textRenderer = textRenderer;
		if (base != null) {
			setValue(base.getValue());
		}

	}

	public void setResponder(Consumer<String> changedListener) {
		responder = changedListener;
	}

	public void setFormatter(BiFunction<String, Integer, class_5481> renderTextProvider) {
		formatter = renderTextProvider;
	}

	public void tick() {
		++frame;
	}

	protected class_5250 createNarrationMessage() {
		class_2561 text = method_25369();
		return class_2561.method_43469("gui.narrate.editBox", text, value);
	}

	public String getValue() {
		return value;
	}

	/**
	 * Text the filter rejects changes nothing; accepted text is cut to maxLength, and the cursor
	 * and selection collapse at the end.
	 */
	public void setValue(String text) {
		if (filter.test(text)) {
			if (text.length() > maxLength) {
				value = text.substring(0, maxLength);
			} else {
				value = text;
			}

			moveCursorToEnd();
			setHighlightPos(cursorPos);
			onValueChange(text);
		}
	}

	/**
	 * Returns the selected text whichever side the cursor is on; empty when cursorPos equals
	 * highlightPos.
	 */
	public String getHighlighted() {
		int l;
		int i = Math.min(cursorPos, highlightPos);
		l = Math.max(cursorPos, highlightPos);
		return value.substring(i, l);
	}

	public void setFilter(Predicate<String> filter) {
		this.filter = filter;
	}

	public void insertText(String text) {
		int i = Math.min(cursorPos, highlightPos);
		int j = Math.max(cursorPos, highlightPos);
		// Free room counts the selection as freed, since j - i is added back. Example: maxLength
		// 10, value length 8, a 3-character selection gives 10 - 8 + 3 = 5 characters allowed.
		int l = maxLength - value.length() - (i - j);

		int m;
		String string3;
		String string;
		string = class_3544.method_57180(text);
		m = string.length();
		// Input longer than the free room is cut to fit rather than refused.
		if (l < m) {
			string = string.substring(0, l);
			m = l;
		}

		string3 = new StringBuilder(value).replace(i, j, string).toString();
		// If the filter refuses the result, nothing changes, including the cursor and selection.
		if (filter.test(string3)) {
			value = string3;
			setCursorPosition(i + m);
			setHighlightPos(cursorPos);
			onValueChange(value);
		}
	}

	private void onValueChange(String text) {
		if (responder != null) {
			responder.accept(text);
		}
	}

	/**
	 * The client's method_74188 check picks deletion by words; otherwise deletion steps by
	 * characters. The arrow keys use the same check for word jumps.
	 */
	private void deleteText(int count) {
		if (class_310.method_1551().method_74188()) {
			deleteWords(count);
		} else {
			deleteChars(count);
		}

	}

	public void deleteWords(int count) {
		if (!value.isEmpty()) {
			// With a selection, the delete only removes the selected text, by inserting an empty
			// string over it.
			if (highlightPos != cursorPos) {
				insertText("");
			} else {
				// Deletes from the cursor to the boundary count words away; a negative count gives
				// a negative distance, which deleteChars treats as deleting backwards.
				deleteChars(getWordPosition(count) - cursorPos);
			}
		}
	}

	public void deleteChars(int count) {
		if (!value.isEmpty()) {
			if (highlightPos != cursorPos) {
				insertText("");
			} else {
				// getCursorPos steps count positions from the cursor; min and max order the range
				// so both directions delete the same way.
				int i = getCursorPos(count);
				int j = Math.min(i, cursorPos);
				int k = Math.max(i, cursorPos);
				if (j != k) {
					String string = new StringBuilder(value).delete(j, k).toString();
					if (filter.test(string)) {
						value = string;
						// The cursor moves to the start of the removed range, and moveCursorTo
						// also fires the responder.
						moveCursorTo(j);
					}
				}
			}

		}
	}

	public int getWordPosition(int wordOffset) {
		return getWordPosition(wordOffset, getCursorPosition());
	}

	private int getWordPosition(int wordOffset, int cursorPosition) {
		return getWordPosition(wordOffset, cursorPosition, true);
	}

	/**
	 * Moves |n| word boundaries from pos. Going forward, it jumps to the next space and then past
	 * a run of spaces, or to the end if no space is left. Going backward, it skips spaces left of
	 * pos, then non-spaces. Example: value "ab  cd", pos 0, n 1: indexOf gives 2, and skipping the
	 * spaces reaches 4, the start of "cd".
	 */
	private int getWordPosition(int n, int pos, boolean skipOverSpaces) {
		int i = pos;
		boolean backwards = n < 0;
		int j = Math.abs(n);

		for (int k = 0; k < j; ++k) {
			if (!backwards) {
				int l = value.length();
				i = value.indexOf(' ', i);
				if (i == -1) {
					i = l;
				} else {
					while (skipOverSpaces && i < l && value.charAt(i) == ' ') {
						++i;
					}
				}
			} else {
				while (skipOverSpaces && i > 0 && value.charAt(i - 1) == ' ') {
					--i;
				}

				while (i > 0 && value.charAt(i - 1) != ' ') {
					--i;
				}
			}
		}

		return i;
	}

	public void moveCursor(int offset) {
		moveCursorTo(getCursorPos(offset));
	}

	private int getCursorPos(int delta) {
		return class_156.method_27761(value, cursorPos, delta);
	}

	/**
	 * Unless shift is held, the selection collapses onto the new cursor, which also scrolls the
	 * view. The responder is called on every cursor move, even when the text is unchanged.
	 */
	public void moveCursorTo(int position) {
		setCursorPosition(position);
		if (!shiftPressed) {
			setHighlightPos(cursorPos);
		}

		onValueChange(value);
	}

	public void moveCursorToStart() {
		moveCursorTo(0);
	}

	public void moveCursorToEnd() {
		moveCursorTo(value.length());
	}

	/**
	 * Returns true when the key was handled; the shift state is stored first so the cursor moves
	 * below can extend the selection.
	 */
	@Override
	public boolean method_25404(class_11908 input) {
		if (!canConsumeInput()) {
			return false;
		} else {
			shiftPressed = input.method_74239();
			// Selects all by putting the cursor at the end and the anchor at 0.
			if (input.method_74241()) {
				moveCursorToEnd();
				setHighlightPos(0);
				return true;
			} else if (input.method_74242()) {
				class_310.method_1551().field_1774.method_1455(getHighlighted());
				return true;
			} else if (input.method_74243()) {
				if (isEditable) {
					insertText(class_310.method_1551().field_1774.method_1460());
				}

				return true;
			} else if (input.method_74244()) {
				class_310.method_1551().field_1774.method_1455(getHighlighted());
				if (isEditable) {
					insertText("");
				}

				return true;
			} else {
				boolean handled;
				switch (input.method_74228()) {
					case 259:
						if (isEditable) {
							// Shift is cleared around the delete so the cursor move inside it
							// collapses the selection instead of extending it, then it is restored
							// from the input.
							shiftPressed = false;
							deleteText(-1);
							shiftPressed = input.method_74239();
						}

						handled = true;
						break;
					case 261:
						if (isEditable) {
							shiftPressed = false;
							deleteText(1);
							shiftPressed = input.method_74239();
						}

						handled = true;
						break;
					case 262:
						if (class_310.method_1551().method_74188()) {
							moveCursorTo(getWordPosition(1));
						} else {
							moveCursor(1);
						}

						handled = true;
						break;
					case 263:
						if (class_310.method_1551().method_74188()) {
							moveCursorTo(getWordPosition(-1));
						} else {
							moveCursor(-1);
						}

						handled = true;
						break;
					case 268:
						moveCursorToStart();
						handled = true;
						break;
					case 269:
						moveCursorToEnd();
						handled = true;
						break;
					// These codes and any other key are reported unhandled so other handlers can
					// take them.
					case 260:
					case 264:
					case 265:
					case 266:
					case 267:
					default:
						handled = false;
						break;
				}

				return handled;
			}
		}
	}

	/**
	 * Input is taken only while the field is visible, focused and editable.
	 */
	public boolean canConsumeInput() {
		return isVisible() && method_25370() && isEditable();
	}

	@Override
	public boolean method_25400(class_11905 charInput) {
		if (!canConsumeInput()) {
			return false;
		} else if (!charInput.method_74227()) {
			return false;
		} else {
			if (isEditable) {
				insertText(charInput.method_74226());
			}

			return true;
		}
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		double mouseX = click.comp_4798();
		double mouseY = click.comp_4799();
		if (!isVisible()) {
			return false;
		} else {
			// Hover is tested from the click point against the widget bounds, excluding the right
			// and bottom edges.
			boolean hovered = mouseX >= method_46426() && mouseX < method_46426() + field_22758 && mouseY >= method_46427() && mouseY < method_46427() + field_22759;
			// When focus can be lost, a click outside unfocuses the field and a click inside
			// focuses it.
			if (canLoseFocus) {
				setFocus(hovered);
			}

			if (method_25370() && hovered && click.method_74232()) {
				// Click x is taken relative to the text start, less the 4-pixel inset when
				// bordered. The length of what method_27523 gives for the visible slice at that
				// width, plus displayPos, becomes the cursor index.
				int m = class_3532.method_15357(mouseX) - method_46426();
				if (bordered) {
					m -= 4;
				}

				String string = textRenderer.method_27523(value.substring(displayPos), getInnerWidth());
				moveCursorTo(textRenderer.method_27523(string, m).length() + displayPos);
				return true;
			} else {
				return false;
			}
		}
	}

	public void setFocus(boolean focused) {
		method_25365(focused);

	}

	@Override
	public void method_48579(class_332 ctx, int mouseX, int mouseY, float deltaTicks) {
		if (isVisible()) {
			if (isBordered()) {
				// A rectangle one pixel larger on each side is filled first, then the background
				// covers its inside, leaving a one-pixel frame.
				int i = method_25370() ? -1 : -6250336;
				ctx.method_25294(method_46426() - 1, method_46427() - 1, method_46426() + field_22758 + 1, method_46427() + field_22759 + 1, i);
				ctx.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, -16777216);
			}

			int textColor = isEditable ? this.textColor : textColorUneditable;
			// Cursor and anchor relative to the first drawn character; a negative value or one
			// past the visible length means off-screen.
			int i = cursorPos - displayPos;
			int j = highlightPos - displayPos;
			String string = textRenderer.method_27523(value.substring(displayPos), getInnerWidth());
			boolean cursorInView = i >= 0 && i <= string.length();
			// frame / 6 % 2 is 0 for frames 0-5 and 1 for frames 6-11, so the cursor shows for six
			// ticks and hides for six.
			boolean showCursor = method_25370() && (frame / 6 % 2 == 0) && cursorInView;
			int k = bordered ? method_46426() + 4 : method_46426();
			// Vertically centres an 8-pixel line; a height of 20 gives y + 6.
			int l = bordered ? method_46427() + (field_22759 - 8) / 2 : method_46427();
			int n = k;
			if (j > string.length()) {
				j = string.length();
			}

			if (!string.isEmpty()) {
				// Text before the cursor is drawn first so n ends at the cursor's x; with the
				// cursor off-screen, the whole slice is drawn here.
				String string2 = cursorInView ? string.substring(0, i) : string;
				class_5481 orderedText = formatter.apply(string2, displayPos);
				ctx.method_35720(textRenderer, orderedText, k, l, textColor);
				n = k + textRenderer.method_30880(orderedText);
			}

			// When the cursor is inside the text or the text is full, a thin bar replaces the
			// underscore, and the following text is pulled back one pixel.
			boolean cursorInsideText = cursorPos < value.length() || value.length() >= getMaxLength();
			int o = n;
			if (!cursorInView) {
				// An off-screen cursor is pinned to the right edge when past the view, otherwise
				// to the left edge.
				o = i > 0 ? k + field_22758 : k;
			} else if (cursorInsideText) {
				o = n - 1;
				--n;
			}

			if (!string.isEmpty() && cursorInView && i < string.length()) {
				ctx.method_35720(textRenderer, formatter.apply(string.substring(i), cursorPos), n, l, textColor);
			}

			// The hint shows only when the visible text is empty and the field is unfocused.
			if (hint != null && string.isEmpty() && !method_25370()) {
				ctx.method_27535(textRenderer, hint, n, l, textColor);
			}

			// The suggestion is drawn only when the cursor is at the end and there is room left.
			if (!cursorInsideText && suggestion != null) {
				ctx.method_25303(textRenderer, suggestion, o - 1, l, -8355712);
			}

			if (showCursor) {
				if (cursorInsideText) {
					ctx.method_25294(o, l - 1, o + 1, l + 1 + 9, -3092272);
				} else {
					ctx.method_25303(textRenderer, "_", o, l, textColor);
				}
			}

			// With a selection, fills from the cursor x to the anchor x; the anchor was clamped to
			// the visible slice above.
			if (j != i) {
				int p = k + textRenderer.method_1727(string.substring(0, j));
				renderHighlight(ctx, o, l - 1, p - 1, l + 1 + 9);
			}

		}
	}

	/**
	 * Orders the corners so x1 and y1 hold the larger values, and clamps both x values to the
	 * widget's right edge before filling.
	 */
	private void renderHighlight(class_332 ctx, int x1, int y1, int x2, int y2) {
		int j;
		if (x1 < x2) {
			j = x1;
			x1 = x2;
			x2 = j;
		}

		if (y1 < y2) {
			j = y1;
			y1 = y2;
			y2 = j;
		}

		if (x2 > method_46426() + field_22758) {
			x2 = method_46426() + field_22758;
		}

		if (x1 > method_46426() + field_22758) {
			x1 = method_46426() + field_22758;
		}

		ctx.method_25294(x1, y1, x2, y2, -16776961);
	}

	private int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		// Shrinking the limit cuts the current text, pulls the cursor, selection and scroll back
		// into it and notifies the responder.
		if (value.length() > maxLength) {
			value = value.substring(0, maxLength);
			setCursorPosition(cursorPos);
			setHighlightPos(highlightPos);
			onValueChange(value);
		}

	}

	public int getCursorPosition() {
		return cursorPos;
	}

	/**
	 * Only clamps to 0..length; selection and scroll are untouched, so callers follow it with
	 * setHighlightPos or moveCursorTo.
	 */
	public void setCursorPosition(int cursorPosition) {
		cursorPos = class_3532.method_15340(cursorPosition, 0, value.length());
	}

	private boolean isBordered() {
		return bordered;
	}

	public void setBordered(boolean enableBackgroundDrawing) {
		bordered = enableBackgroundDrawing;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextColorUneditable(int textColorUneditable) {
		this.textColorUneditable = textColorUneditable;
	}

	@Override
	@Nullable
	public class_8016 method_48205(class_8023 navigationDirection) {
		// Hidden or read-only fields are skipped by keyboard navigation.
		return field_22764 && isEditable ? super.method_48205(navigationDirection) : null;
	}

	@Override
	public boolean method_25405(double mouseX, double mouseY) {
		return field_22764 && mouseX >= method_46426() && mouseX < method_46426() + field_22758 && mouseY >= method_46427() && mouseY < method_46427() + field_22759;
	}

	/**
	 * Restarting frame at 0 on focus makes the cursor appear at once, since the blink shows it for
	 * frames 0-5.
	 */
	protected void onFocusedChanged(boolean focused) {
		if (focused) {
			frame = 0;
		}

	}

	private boolean isEditable() {
		return isEditable;
	}

	public void setEditable(boolean editable) {
		isEditable = editable;
	}

	public int getInnerWidth() {
		return isBordered() ? field_22758 - 8 : field_22758;
	}

	/**
	 * Clamps the anchor, then scrolls so the anchor stays in view; scrolling is skipped while
	 * textRenderer is null.
	 */
	public void setHighlightPos(int position) {
		int i = value.length();
		highlightPos = class_3532.method_15340(position, 0, i);
		if (textRenderer != null) {
			if (displayPos > i) {
				displayPos = i;
			}

			int j = getInnerWidth();
			String string = textRenderer.method_27523(value.substring(displayPos), j);
			// k is the index just after the last visible character.
			int k = string.length() + displayPos;
			// When the anchor sits on the first drawn character, displayPos drops by the length
			// method_27524 returns for value at the inner width, bringing earlier text into view.
			if (highlightPos == displayPos) {
				displayPos -= textRenderer.method_27524(value, j, true).length();
			}

			// An anchor past the view scrolls right just enough: with k 20 and anchor 23,
			// displayPos grows by 3. An anchor at or before displayPos becomes the first drawn
			// character.
			if (highlightPos > k) {
				displayPos += highlightPos - k;
			} else if (highlightPos <= displayPos) {
				displayPos -= displayPos - highlightPos;
			}

			// The final clamp keeps the substring calls in rendering within range.
			displayPos = class_3532.method_15340(displayPos, 0, i);
		}

	}

	public void setCanLoseFocus(boolean canLoseFocus) {
		this.canLoseFocus = canLoseFocus;
	}

	public boolean isVisible() {
		return field_22764;
	}

	public void setVisible(boolean visible) {
		field_22764 = visible;
	}

	public void setSuggestion(@Nullable String suggestion) {
		this.suggestion = suggestion;
	}

	/**
	 * Pixel x of character charNum, measured on value from index 0 with no scroll or border inset;
	 * an index past the end gives the widget's left edge.
	 */
	public int getScreenX(int charNum) {
		return charNum > value.length()
			? method_46426()
			: method_46426() + textRenderer.method_1727(value.substring(0, charNum));
	}

	@Override
	protected void method_47399(class_6382 builder) {
		builder.method_37034(class_6381.field_33788, createNarrationMessage());
	}

	public void setHint(class_2561 hint) {
		this.hint = hint;
	}
}
