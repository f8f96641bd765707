/*
 * Starts a new test server before each test, loads the compiled plug-in from the classes folder,
 * and drives it through Server.handle with console lines such as join, chat, quit, tab and tick.
 * The run helper returns only the log lines that one batch of such lines produced, so each
 * assertion sees the output of a single step, with player lines as [NAME] text and console lines
 * as [Console] text. Every test starts from an empty plugins folder, so the plug-in writes its
 * default config again and one test's edits to it never reach the next.
 */
package de.MiveDex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loads the plug-in from target/classes on the stand-in server and drives it as its console would. */
class TabChatMainTest {
	/**
	 * The plug-in's message prefix as it reaches the client, with colour codes already translated
	 * to section signs; NO_PERMISSION and CONSOLE build on it.
	 */
	static final String PREFIX = "§8[§6TabChat§8] §7";
	static final String NO_PERMISSION = PREFIX + "§cYou do not have permission for that.";
	static final String CONSOLE = PREFIX + "§cOnly players can use this command.";
	/**
	 * This is where JavaPlugin's configFile points when the plug-in's name is TabChat, resolved
	 * against the working directory.
	 */
	static final Path CONFIG = Paths.get("plugins", "TabChat", "config.yml");
	Server server;

	@BeforeEach
	void start() throws IOException {
		// saveDefaultConfig returns early when the file exists, so a leftover config, such as the
		// one the prefixreload test rewrites, would leak into later tests.
		if (Files.exists(Paths.get("plugins"))) {
			try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
				// The reverse order puts children before their folders, because File.delete cannot
				// remove a folder that still has entries.
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
		server = new Server();
		// The plug-in gets a class loader of its own here, so its static fields start fresh in
		// each test.
		server.load(new File("classes"));
	}

	/** Runs console lines and returns what the console and the players were shown. */
	List<String> run(String... lines) {
		int from = server.log.size();
		for (String line : lines) server.handle(line);
		// subList is only a view of the log, which keeps growing, so it is copied before it is
		// returned.
		return new ArrayList<String>(server.log.subList(from, server.log.size()));
	}

	@Test
	void enableWritesTheDefaultConfigAndRegistersTheCommands() throws IOException {
		// The config on disk must be a byte-for-byte copy of the resource in the classes folder.
		assertArrayEquals(Files.readAllBytes(Paths.get("classes", "config.yml")), Files.readAllBytes(CONFIG));
		assertTrue(server.log.contains("[Console]        §6§lEasyprefix v2.1 §awurde  "));
		// "cc" reaches chatclear through its alias, and from the console the plug-in answers only
		// that players may use it.
		assertEquals(Arrays.asList("[Console] " + CONSOLE), run("cc"));
	}

	@Test
	void joinGivesTheRankPrefixAndTheTabListOrdersByRank() {
		run("join Alice Prefix.Rang12", "join Bob Prefix.Rang10");
		// Each join message goes to every online player, including the one who joined, because the
		// player is added before the message is sent.
		assertEquals(Arrays.asList("[Alice] §8[§a+§8] §aRank11 §8| §7Carl", "[Bob] §8[§a+§8] §aRank11 §8| §7Carl",
				"[Carl] §8[§a+§8] §aRank11 §8| §7Carl"), run("join Carl Prefix.Rang11"));
		// The rows come out as 10, 11, 12 because printTab sorts them by team name and then by
		// player name, so the plug-in's team names must sort in rank order. The header and footer
		// come from the last header/footer packet.
		assertEquals(Arrays.asList("[Alice tab] §6§lTabChat", "[Alice tab] §6VIP §8| §7Bob", "[Alice tab] §aRank11 §8| §7Carl",
				"[Alice tab] §aRank12 §8| §7Alice", "[Alice tab] §7Have fun!"), run("tab Alice"));
		// The quit message is sent before the player is removed, so Carl receives it too; only
		// Alice's copy is checked.
		assertTrue(run("quit Carl").contains("[Alice] §8[§c-§8] §aRank11 §8| §7Carl"));
		// Dan has no rank permission, so his join message shows the bare name.
		assertTrue(run("join Dan").contains("[Alice] §8[§a+§8] Dan"));
		assertTrue(run("tab Dan").contains("[Dan tab] §aRank12 §8| §7Alice"));
	}

	@Test
	void rankedChatIsFormattedAndUnrankedChatKeepsTheDefaultFormat() {
		run("join Alice Prefix.Rang6", "join Dan");
		// The text 100% checks that a percent sign in the message survives the String.format that
		// Server applies to the event's format.
		assertTrue(run("chat Alice I <3 &cred 100%").contains("[Console] §eSup §8| §7Alice §6»§7 I §4\u2764§7 §cred 100%"));
		// An unranked player keeps the event's default format "<%1$s> %2$s".
		assertTrue(run("chat Dan hi").contains("[Console] <Dan> hi"));
	}

	@Test
	void blacklistedWordIsBlockedWithAWarning() {
		run("join Alice Prefix.Rang1");
		// The whole output is only Alice's warning, so the message was cancelled and never
		// broadcast.
		assertEquals(Arrays.asList("[Alice] " + PREFIX + "§cThe word §6noob §cis not allowed."), run("chat Alice you noob"));
	}

	@Test
	void capsFilterBlocksMostlyCapitalsButNotTwoCharacters() {
		run("join Alice Prefix.Rang1");
		// "HELLO world" has 5 capitals among 10 letters and is already blocked, while "OK" is all
		// capitals but passes because it is two characters long.
		assertEquals(Arrays.asList("[Alice] " + PREFIX + "§cPlease do not write in capitals."), run("chat Alice HELLO world"));
		assertTrue(run("chat Alice OK").contains("[Console] §4Owner §8| §7Alice §6»§7 OK"));
	}

	@Test
	void globalmuteBlocksAllButBypassUntilCalledAgain() {
		// Permissions are compared in lower case, so "Prefix.Globalmute" and
		// "Prefix.globalmute.bypass" match whatever case the plug-in uses when it checks them.
		run("join Alice Prefix.Rang1 Prefix.Globalmute", "join Bob Prefix.Rang2", "join Carl Prefix.Rang3 Prefix.globalmute.bypass");
		assertEquals(Arrays.asList("[Alice] §cThe chat was muted by §4Owner §8| §7Alice§c."), run("chat Alice /globalmute"));
		assertEquals(Arrays.asList("[Bob] " + PREFIX + "§cThe chat is muted."), run("chat Bob hi"));
		assertTrue(run("chat Carl hi").contains("[Console] §bDev §8| §7Carl §6»§7 hi"));
		// A second /globalmute turns the mute off again.
		assertEquals(Arrays.asList("[Alice] §aThe chat is on again, by §4Owner §8| §7Alice§a."), run("chat Alice /globalmute"));
		assertTrue(run("chat Bob hi").contains("[Console] §cAdmin §8| §7Bob §6»§7 hi"));
	}

	@Test
	void muteBlocksThePlayerUntilCalledAgain() {
		run("join Alice Prefix.Rang1 Prefix.Mute", "join Bob Prefix.Rang2");
		assertEquals(Arrays.asList("[Alice] §7§cAdmin §8| §7Bob §7is muted now."), run("chat Alice /mute Bob"));
		assertEquals(Arrays.asList("[Bob] " + PREFIX + "§cYou are muted."), run("chat Bob hi"));
		// "bob" in lower case still finds Bob because Bukkit.getPlayer ignores case.
		assertEquals(Arrays.asList("[Alice] §7§cAdmin §8| §7Bob §7may chat again."), run("chat Alice /mute bob"));
		assertTrue(run("chat Bob hi").contains("[Console] §cAdmin §8| §7Bob §6»§7 hi"));
	}

	@Test
	void chatclearClearsEveryoneOrOnePlayer() {
		run("join Alice Prefix.Rang1 Prefix.chat", "join Bob Prefix.Rang2");
		List<String> all = run("chat Alice /chatclear");
		// Clearing sends 150 empty lines to each player, and the notice is broadcast after them.
		assertEquals(150, Collections.frequency(all, "[Alice] "));
		assertEquals(150, Collections.frequency(all, "[Bob] "));
		// broadcastMessage reaches the players first and the console last, so the console's copy
		// is the final line.
		assertEquals("[Console] §7The chat was cleared by §4Owner §8| §7Alice§7.", all.get(all.size() - 1));
		List<String> one = run("chat Alice /cc Bob");
		// With a name, only Bob gets the 150 empty lines; then Bob gets the notice and Alice the
		// confirmation, in that order.
		assertEquals(150, Collections.frequency(one, "[Bob] "));
		assertEquals(Arrays.asList("[Bob] §7Your chat was cleared by §4Owner §8| §7Alice§7.",
				"[Alice] §7You cleared the chat of §cAdmin §8| §7Bob§7."), one.subList(150, one.size()));
	}

	@Test
	void advertComesEveryTwelveThousandTicks() {
		List<String> adverts = new ArrayList<String>();
		for (String advert : Arrays.asList("Invite your friends!", "Vote for us every day!")) {
			adverts.add("[Console] §6● §6Info §8| §7" + advert);
		}
		for (int advert = 0; advert < 2; advert++) {
			// The advert must not show during the first 11999 ticks of a round and must show
			// exactly once on tick 12000. Which of the two adverts appears is not asserted.
			assertTrue(run("tick 11999").isEmpty());
			List<String> shown = run("tick 1");
			assertEquals(1, shown.size());
			assertTrue(adverts.contains(shown.get(0)));
		}
	}

	@Test
	void prefixreloadPutsTheChangedConfigInForce() throws IOException {
		run("join Alice Prefix.Rang1 Prefix.config");
		String config = new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8);
		// Only the prefix text changes on disk, so a reply that shows "Chat" proves the plug-in
		// reread the file.
		Files.write(CONFIG, config.replace("&6TabChat", "&6Chat").getBytes(StandardCharsets.UTF_8));
		List<String> reload = run("chat Alice /prefixreload");
		assertEquals("[Console] prefixreload", reload.get(0));
		assertEquals("[Alice] §aConfig Reloaded !", reload.get(reload.size() - 1));
		// Alice lacks the mute permission, and the refusal shows the new prefix.
		assertEquals(Arrays.asList("[Alice] §8[§6Chat§8] §7§cYou do not have permission for that."), run("chat Alice /mute Alice"));
	}

	@Test
	void commandsRefuseMissingPermissionAndTheConsole() {
		run("join Bob Prefix.Rang2");
		// Even when Bob is refused, /prefixreload writes its console line first, and only then is
		// Bob's refusal sent.
		assertEquals(Arrays.asList("[Bob] " + NO_PERMISSION, "[Bob] " + NO_PERMISSION, "[Bob] " + NO_PERMISSION,
				"[Console] prefixreload", "[Bob] " + NO_PERMISSION),
				run("chat Bob /chatclear", "chat Bob /globalmute", "chat Bob /mute Bob", "chat Bob /prefixreload"));
		// Sent from the console, each of the four commands gets the players-only reply, even "mute
		// Bob" while Bob is online.
		assertEquals(Collections.nCopies(4, "[Console] " + CONSOLE), run("chatclear", "globalmute", "mute Bob", "prefixreload"));
	}

	@Test
	void commandsAnswerOfflinePlayersAndWrongArguments() {
		run("join Alice Prefix.Rang1 Prefix.Mute Prefix.chat");
		// The two offline-player replies differ in wording and colour; the second-to-last check
		// shows that /mute without a name gives its usage, and the last that /chatclear with two
		// names does too.
		assertEquals(Arrays.asList("[Alice] §4The Player §6Zed§4isn`t online.", "[Alice] §cThe Player §6Zed§c isn´t online !",
				"[Alice] §3Usage: §c /mute <Player>", "[Alice] §cUsage: /chatclear oder /cc §7[§6Spieler§7]"),
				run("chat Alice /mute Zed", "chat Alice /cc Zed", "chat Alice /mute", "chat Alice /chatclear Zed Alice"));
	}
}
