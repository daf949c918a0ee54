/*
 * Shifts multiplayer server entry indices down by one while the serverCreatorBanner module is
 * enabled, so widget index n maps to ServerList index n - 1. Both swap arguments and the render
 * index are decremented. The first zero boundary in keyPressed and mouseClicked becomes 1, and a
 * chosen literal 1 becomes 0. The module flag is read on every call, so toggling it takes effect
 * at once.
 */
package com.pelleno.mods.bhmenu.mixins.modules.servercreatorbanner;

import com.pelleno.mods.bhmenu.ModRoot;

import net.minecraft.class_4267;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_4267.class_4270.class)
public class MultiplayerServerListWidget$ServerEntryMixin {

    // index -1 on swap_entries
	@ModifyArg(method = "swapEntries", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/option/ServerList;swapEntries(II)V"), index = 0)
	private int offsetIndexOnSwapServers1(int index) {
		// Example: with the module on, widget indices 3 and 2 reach ServerList.swapEntries as 2
		// and 1. With it off, they pass unchanged.
		if (ModRoot.get().modules.serverCreatorBanner.isEnabled()) {
			return index - 1;
		} else {
			return index;
		}
	}

	@ModifyArg(method = "swapEntries", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/option/ServerList;swapEntries(II)V"), index = 1)
	private int offsetIndexOnSwapServers2(int index) {
		if (ModRoot.get().modules.serverCreatorBanner.isEnabled()) {
			return index - 1;
		} else {
			return index;
		}
	}

	/**
	 * Decrements the first int local just before canConnect is called, so the rest of render sees
	 * the shifted index.
	 */
	@ModifyVariable(method = "render", at = @At(shift = At.Shift.BEFORE, value = "INVOKE", target = "Lnet/minecraft/client/gui/screen/multiplayer/MultiplayerServerListWidget$ServerEntry;canConnect()Z"), ordinal = 0)
	private int modifyServerIndexRender(int index) {
		if (ModRoot.get().modules.serverCreatorBanner.isEnabled()) {
			return index - 1;
		} else {
			return index;
		}
	}

	/**
	 * Replaces the zero in the first compare-against-zero in keyPressed with 1 when enabled, so
	 * index 1 now meets the check that index 0 met before.
	 */
	@ModifyConstant(method = "keyPressed", constant = @Constant(expandZeroConditions = Constant.Condition.LESS_THAN_OR_EQUAL_TO_ZERO, ordinal = 0))
	private int keyPressedModifyLowCheck(int index) {
		return ModRoot.get().modules.serverCreatorBanner.isEnabled() ? 1 : 0;
	}

	/**
	 * Flips in step with the low check: the second literal 1 in keyPressed becomes 0 only while
	 * the module is on.
	 */
	@ModifyConstant(method = "keyPressed", constant = @Constant(intValue = 1, ordinal = 1))
	private int keyPressedModifyHighCheck(int index) {
		return ModRoot.get().modules.serverCreatorBanner.isEnabled() ? 0 : 1;
	}

	@ModifyConstant(method = "mouseClicked", constant = @Constant(expandZeroConditions = Constant.Condition.LESS_THAN_OR_EQUAL_TO_ZERO, ordinal = 0))
	private int mouseClickedModifyLowCheck(int index) {
		return ModRoot.get().modules.serverCreatorBanner.isEnabled() ? 1 : 0;
	}

	/**
	 * Targets the fourth literal 1 in mouseClicked, so the ordinal depends on the order of
	 * constants in that method.
	 */
	@ModifyConstant(method = "mouseClicked", constant = @Constant(intValue = 1, ordinal = 3))
	private int mouseClickedModifyHighCheck(int index) {
		return ModRoot.get().modules.serverCreatorBanner.isEnabled() ? 0 : 1;
	}
}
