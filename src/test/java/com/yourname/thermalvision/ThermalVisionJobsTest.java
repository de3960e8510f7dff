/*
 * Runs the mod end to end. Each test starts it afresh in the host, feeds text commands such as
 * equip, key, tick, render and spawn, and checks the printed lines. The host appends to lines, and
 * run clears it first, so each check sees only its own commands' output. The load test instead
 * reads the startup lines still left there.
 */
package com.yourname.thermalvision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

/**
 * Each test starts the mod in the stand-in host, as the README's start command does, and reads
 * what the player would see and hear.
 */
class ThermalVisionJobsTest {
    private final List<String> lines = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        Host.start(lines::add);
    }

    /** Runs the commands and gives what they printed. */
    private String run(String... commands) {
        lines.clear();
        for (String command : commands) {
            Host.run(command);
        }
        return String.join("\n", lines);
    }

    private static void assertShows(String output, String... expected) {
        for (String line : expected) {
            assertTrue(output.contains(line), () -> "expected '" + line + "' in:\n" + output);
        }
    }

    private static int count(String output, String text) {
        // Pattern.quote keeps text like "State[" from being read as a regex, and limit -1 keeps
        // trailing empty parts so a match at the very end counts: "a x" split on "x" gives 2
        // parts, so 1 match.
        return output.split(Pattern.quote(text), -1).length - 1;
    }

    @Test
    void modLoadsItsItemSoundsKeyAndChannel() {
        String start = String.join("\n", lines);
        assertShows(start, "constructed mod thermal_vision (com.yourname.thermalvision.ThermalVisionMod)",
                "registered item thermal_vision:thermal_goggles",
                "registered sound event thermal_vision:thermal_goggles_on",
                "registered sound event thermal_vision:thermal_goggles_loop",
                "registered sound event thermal_vision:thermal_goggles_break",
                "registered key mapping Toggle Thermal Vision (Thermal Vision)",
                "registered message 0 ToggleThermalVisionC2SPacket on channel thermal_vision:main",
                "registered message 1 ThermalVisionState on channel thermal_vision:main");
        assertFalse(start.contains("missing resource"), start);
    }

    @Test
    void tooltipShowsSecondsLeftRoundedUpAndRedAtZero() {
        // The first tick turns vision on and the second spends one, leaving 1199 ticks, which is
        // 59.95 seconds and shows rounded up as 60.
        assertShows(run("equip thermal_vision:thermal_goggles", "key", "tick 2", "tooltip"),
                "tooltip: Thermal Goggles",
                "tooltip: [GRAY] Shows the heat of living things through the dark",
                "tooltip: [DARK_AQUA] Range: 6 chunks, in line of sight",
                "tooltip: [GOLD] Use left: 60 seconds");
        assertShows(run("tick 1199", "tooltip"), "tooltip: [RED] Use left: 0 seconds");
    }

    @Test
    void keyTogglesVisionWithGogglesAndIsDeniedWithout() {
        // The key press goes to the server as a packet, which is answered with a full 1200-tick
        // state.
        assertShows(run("equip thermal_vision:thermal_goggles", "key", "tick", "render"),
                "packet to server: ToggleThermalVisionC2SPacket",
                "packet to client: ThermalVisionState[active=true, remainingTicks=1200, cooldownTicks=0]",
                "sound thermal_vision:thermal_goggles_loop",
                "text 'THERMAL' at 8,6");
        // Pressing again turns vision off: one tick was spent in between, the loop sound stops and
        // the HUD draws nothing.
        assertShows(run("key", "tick", "render"),
                "packet to client: ThermalVisionState[active=false, remainingTicks=1199, cooldownTicks=0]",
                "sound stopped thermal_vision:thermal_goggles_loop",
                "hud: 0 fills");
        // Another helmet is refused with a message, and the answer reports zero ticks because
        // there are no goggles.
        assertShows(run("equip minecraft:iron_helmet", "key", "tick"),
                "action bar: Wear thermal goggles with use left to see heat",
                "packet to client: ThermalVisionState[active=false, remainingTicks=0, cooldownTicks=0]");
    }

    @Test
    void activeTicksSpendTheGogglesAndEndVisionAtZero() {
        // Turned on in the first tick; the next 19 server ticks spend one each, and the 20th resyncs.
        assertShows(run("equip thermal_vision:thermal_goggles", "key", "tick 20"),
                "packet to client: ThermalVisionState[active=true, remainingTicks=1181, cooldownTicks=0]");
        // Only the 20-tick resync sends here: 1181 - 20 = 1161.
        String second = run("tick 20");
        assertEquals(1, count(second, "packet to client"), second);
        assertShows(second, "packet to client: ThermalVisionState[active=true, remainingTicks=1161, cooldownTicks=0]");
        assertFalse(run("tick 1160").contains("goggles_break"));
        // After 1161 - 1160 leaves one tick, this last tick brings the goggles to zero, breaking
        // them and turning vision off.
        assertShows(run("tick"), "sound thermal_vision:thermal_goggles_break",
                "action bar: Your thermal goggles are used up",
                "packet to client: ThermalVisionState[active=false, remainingTicks=0, cooldownTicks=0]");
    }

    @Test
    void losingTheGogglesEndsVisionButAnotherBrokenItemDoesNot() {
        run("equip thermal_vision:thermal_goggles", "key", "tick");
        assertShows(run("unequip", "tick"),
                "packet to client: ThermalVisionState[active=false, remainingTicks=0, cooldownTicks=0]",
                "sound stopped thermal_vision:thermal_goggles_loop");

        run("equip thermal_vision:thermal_goggles", "key", "tick");
        // Breaking some other worn item must leave the goggles state alone and send nothing.
        String otherItem = run("equip minecraft:iron_helmet", "break");
        assertFalse(otherItem.contains("goggles_break") || otherItem.contains("packet"), otherItem);

        run("tick", "equip thermal_vision:thermal_goggles", "key", "tick");
        // Breaking the worn goggles reports off at once, without waiting for a tick.
        assertShows(run("break"), "sound thermal_vision:thermal_goggles_break",
                "packet to client: ThermalVisionState[active=false, remainingTicks=0, cooldownTicks=0]");
        // The state is cleared at once, so the next key turns vision on rather than off.
        assertShows(run("equip thermal_vision:thermal_goggles", "key", "tick"), "ThermalVisionState[active=true");
    }

    @Test
    void leavingDropsTheServerStateAndThePostEffect() {
        run("equip thermal_vision:thermal_goggles", "key", "tick");
        assertShows(run("logout", "tick", "render"), "post effect: none");
        // A kept state would find no goggles on the player who comes back, and send a disable.
        assertFalse(run("join", "tick 40").contains("packet"));
    }

    @Test
    void clientPlaysTheOnSoundOnceAndCountsDownBetweenResyncs() {
        // The countdown shown below is 1180 / 20 = 59 seconds.
        String on = run("equip thermal_vision:thermal_goggles", "key", "tick 20", "render");
        // The on sound starts once along with the loop, and no sound has played out by the 20th
        // tick.
        assertEquals(1, count(on, "sound thermal_vision:thermal_goggles_on"), on);
        assertEquals(1, count(on, "sound thermal_vision:thermal_goggles_loop"), on);
        assertFalse(on.contains("sound ended"), on);
        // Resynced to 1181 on the 20th tick, then counted down to 1180 by the client.
        assertShows(on, "text 'USE 59s' at 72,6");
    }

    @Test
    void postEffectFadesInByOne23rdAndOutByOne18th() {
        assertShows(run("render"), "post effect: none");
        run("equip thermal_vision:thermal_goggles", "key");
        // Fading in adds 1/23 a tick: 1/23 = 0.0435 shows as 0.043, and 2/23 as 0.087.
        assertShows(run("tick", "render"), "thermal_vision:shaders/post/thermal_vision.json", "Fade=0.043");
        assertShows(run("tick", "render"), "Fade=0.087");
        // After 32 ticks on, past the 23 needed, the fade is full; the key then turns vision off.
        run("tick 30", "key");
        // Fading out takes off 1/18 a tick: 17/18 = 0.944, then 16/18 = 0.889.
        assertShows(run("tick", "render"), "Fade=0.944");
        assertShows(run("tick", "render"), "Fade=0.889");
        // 15 more ticks leave 1/18 = 0.056, and the next tick reaches zero, where the effect is
        // removed.
        assertShows(run("tick 15", "render"), "Fade=0.056");
        assertShows(run("tick", "render"), "post effect: none");
    }

    @Test
    void hudDrawsOnceAfterTheHotbarWithTheHeader() {
        // One HUD draw gives 351 fills and the three header texts at x 8, 72 and 138 on row 6.
        assertShows(run("equip thermal_vision:thermal_goggles", "key", "tick", "render"),
                "hud: 351 fills", "text 'THERMAL' at 8,6", "text 'USE 60s' at 72,6", "text '6 chunks' at 138,6");
    }

    @Test
    void heatGlowsOnlyOverLivingEntitiesInRangeAndSight() {
        // Of the seven spawned, only the clear one to the east and the one behind two glass blocks
        // should show. The others are walled off by the blocks at x -3, far off at 70.5, 70.5, or
        // invisible, dead or a spectator.
        run("equip thermal_vision:thermal_goggles", "key", "tick",
                "spawn 6.5 64 0.5",
                "spawn 0.5 64 6.5", "block 0 64 3 glass", "block 0 65 3 glass",
                "spawn -5.5 64 0.5", "block -3 64 0", "block -3 65 0",
                "spawn 70.5 64 70.5",
                "spawn 0.5 64 -5.5 invisible", "spawn 3.5 64 3.5 dead", "spawn -3.5 64 -3.5 spectator");
        // Two seen: five aura quads and two outline quads each.
        assertShows(run("render"), "heat_aura.png: 10 quads", "heat_outline.png: 4 quads");
        // The third-person camera adds one more glowing entity: 15 and 6 quads are three times
        // five and two.
        assertShows(run("camera third", "render"), "heat_aura.png: 15 quads", "heat_outline.png: 6 quads");
    }
}
