// Stand-in for the Bukkit API's Player, not the real thing: it prints "[NAME] message" for what
// it reads, and "NAME: what value" for what changes for it.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final Server server;
	private final String name;
	private final Set<String> permissions;

	public Player(Server server, String name, Set<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// Only listed permissions count; Bukkit also grants ops and plugin.yml defaults.
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void setHealth(double health) {
		show("health", health);
	}

	public void setFireTicks(int ticks) {
		show("fire ticks", ticks);
	}

	public void setFoodLevel(int level) {
		show("food level", level);
	}

	public void setAllowFlight(boolean flight) {
		show("allow flight", flight);
	}

	private void show(String what, Object value) {
		System.out.println(name + ": " + what + " " + value);
	}
}
