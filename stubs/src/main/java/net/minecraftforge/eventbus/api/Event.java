// Stand-in of the loader (see README).
package net.minecraftforge.eventbus.api;

public class Event {
}
