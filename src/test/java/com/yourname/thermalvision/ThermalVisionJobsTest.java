package com.yourname.thermalvision;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    void keyTogglesVisionWithGogglesAndIsDeniedWithout() {
        assertShows(run("equip thermal_vision:thermal_goggles", "key", "tick", "render"),
                "packet to server: ToggleThermalVisionC2SPacket",
                "packet to client: ThermalVisionState[active=true, remainingTicks=1200, cooldownTicks=0]",
                "sound thermal_vision:thermal_goggles_loop",
                "text 'THERMAL' at 8,6");
        assertShows(run("key", "tick", "render"),
                "packet to client: ThermalVisionState[active=false, remainingTicks=1199, cooldownTicks=0]",
                "sound stopped thermal_vision:thermal_goggles_loop",
                "hud: 0 fills");
        assertShows(run("unequip", "key", "tick"),
                "action bar: Wear thermal goggles with use left to see heat",
                "packet to client: ThermalVisionState[active=false, remainingTicks=0, cooldownTicks=0]");
    }
}
