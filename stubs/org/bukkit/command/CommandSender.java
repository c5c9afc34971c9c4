// Stand-in for the Bukkit API's CommandSender, not the real thing.
package org.bukkit.command;

/**
 * No methods here, unlike Bukkit, where every sender has sendMessage and hasPermission.
 */
public interface CommandSender
{
}
