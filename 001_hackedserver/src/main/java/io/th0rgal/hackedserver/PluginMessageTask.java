package io.th0rgal.hackedserver;

import io.netty.buffer.ByteBuf;
import io.th0rgal.hackedserver.api.PluginMessageReceivedEvent;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

class PluginMessageTask extends BukkitRunnable {
  final String messageContent;
  private static boolean assertionsOff;
  final PluginMessageService service;
  final Player sender;
  final String channel;
  final ByteBuf originalContent;

  PluginMessageTask(
      PluginMessageService service,
      Player player,
      String messageChannel,
      String content,
      ByteBuf buf) {
    super();
    this.service = service;
    sender = player;
    channel = messageChannel;
    messageContent = content;
    originalContent = buf;
  }

  public void run() {
    boolean off = assertionsOff;
    if (!off) {
      if (!off) {
        PluginMessageReceivedEvent event = new PluginMessageReceivedEvent(sender,
            channel,
            messageContent,
            originalContent);
        if (!off) {
          callEvent(pluginManagerOf(server()), event);
          if (!off) {
            if (!isCancelled(event)) {
              if (!off) {
                if (!off) {
                  if (getBoolean(yamlConfigOf(getPluginData()),
                      StringCipher.decrypt("",
                          1557675545))) {
                    if (!off) {
                      sendConsoleMessage(consoleSender(),
                          toStringOf(appendEighth(appendSeventh(appendSixth(appendFifth(appendFourth(appendThird(appendSecond(appendFirst(new StringBuilder(),
                              prefixOf(getPluginDataCopy())),
                              StringCipher.decrypt("",
                                  965665837)),
                              sender),
                              StringCipher.decrypt("",
                                  379855847)),
                              channel),
                              StringCipher.decrypt("",
                                  239008781)),
                              messageContent),
                              StringCipher.decrypt("",
                                  -324773339))));
                      if (off) {
                        return;
                      }
                    }
                  }
                  if (!off) {
                    if (containsKey(channelMap(), channel)) {
                      if (!off) {
                        recordMessage(sender, channel, messageContent);
                        if (off) {
                          return;
                        }
                      }
                    }
                    if (!off) {
                      if (equalsChannel(channel,
                          StringCipher.decrypt("",
                              -844426084))) {
                        if (!off) {
                          relayMessage(sender, channel, messageContent);
                          if (off) {
                            return;
                          }
                        }
                      }
                      if (!off) {
                        if (equalsChannelAlt(channel, StringCipher.decrypt("", 1218968920))) {
                          if (!off) {
                            if (equalsContent(messageContent,
                                StringCipher.decrypt("",
                                    610789917))) {
                              if (!off) {
                                sendTo(sender,
                                    channel,
                                    replace(messageContent,
                                        StringCipher.decrypt("",
                                            -1421353307),
                                        StringCipher.decrypt("",
                                            2076233909)));
                                if (off) {
                                  return;
                                }
                              }
                            }
                            return;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  private static void callEvent(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(0);
    if (linked == null) {
      try {
        linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            voidObjectPairType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(0, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodHandle bootstrapHandle() {
    Linkage linked = Linkage.cells.get(1);
    if (linked == null) {
      try {
        linked = Linkage.keep(1, MethodHandles.lookup().findStatic(BootstrapHolder.class, "",
            bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = Linkage.keep(1, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(1, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType bootstrapType() {
    Class<?>[] parameters = {
        Object.class,
        Object.class,
        Object.class
    };
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType voidObjectPairType() {
    Class<?>[] parameters = {
        Object.class,
        Object.class
    };
    return MethodType.methodType(void.class, parameters);
  }

  private static PluginManager pluginManagerOf(Object p0) {
    Linkage linked = Linkage.cells.get(2);
    if (linked == null) {
      try {
        linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            pluginManagerType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(2, null, error);
      }
    }
    try {
      return (PluginManager) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType pluginManagerType() {
    Class<?>[] parameters = {
        Object.class
    };
    return MethodType.methodType(PluginManager.class, parameters);
  }

  private static Server server() {
    Linkage linked = Linkage.cells.get(3);
    if (linked == null) {
      try {
        linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            serverType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(3, null, error);
      }
    }
    try {
      return (Server) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType serverType() {
    Class<?>[] parameters = {};
    return MethodType.methodType(Server.class, parameters);
  }

  private static boolean isCancelled(Object p0) {
    Linkage linked = Linkage.cells.get(4);
    if (linked == null) {
      try {
        linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            booleanObjectType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(4, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType booleanObjectType() {
    Class<?>[] parameters = {
        Object.class
    };
    return MethodType.methodType(boolean.class, parameters);
  }

  private static boolean getBoolean(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(5);
    if (linked == null) {
      try {
        linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            booleanPairType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(5, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType booleanPairType() {
    Class<?>[] parameters = {
        Object.class,
        Object.class
    };
    return MethodType.methodType(boolean.class, parameters);
  }

  private static YamlConfiguration yamlConfigOf(Object p0) {
    Linkage linked = Linkage.cells.get(6);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                "",
                yamlConfigType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(6, null, error);
      }
    }
    try {
      return (YamlConfiguration) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType yamlConfigType() {
    Class<?>[] parameters = {
        Object.class
    };
    return MethodType.methodType(YamlConfiguration.class, parameters);
  }

  private static PluginData getPluginData() {
    Linkage linked = Linkage.cells.get(7);
    if (linked == null) {
      try {
        linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            pluginDataType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(7, null, error);
      }
    }
    try {
      return (PluginData) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType pluginDataType() {
    Class<?>[] parameters = {};
    return MethodType.methodType(PluginData.class, parameters);
  }

  private static void sendConsoleMessage(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(8);
    if (linked == null) {
      try {
        linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            voidObjectPairType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(8, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static ConsoleCommandSender consoleSender() {
    Linkage linked = Linkage.cells.get(9);
    if (linked == null) {
      try {
        linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            consoleSenderType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(9, null, error);
      }
    }
    try {
      return (ConsoleCommandSender) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType consoleSenderType() {
    Class<?>[] parameters = {};
    return MethodType.methodType(ConsoleCommandSender.class, parameters);
  }

  private static String toStringOf(Object p0) {
    Linkage linked = Linkage.cells.get(10);
    if (linked == null) {
      try {
        linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            stringObjectType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(10, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType stringObjectType() {
    Class<?>[] parameters = {
        Object.class
    };
    return MethodType.methodType(String.class, parameters);
  }

  private static StringBuilder appendFirst(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(18);
    if (linked == null) {
      try {
        linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            stringBuilderAppendType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(18, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType stringBuilderAppendType() {
    Class<?>[] parameters = {
        Object.class,
        Object.class
    };
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static StringBuilder appendSecond(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(17);
    if (linked == null) {
      try {
        linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            stringBuilderAppendType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(17, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static StringBuilder appendThird(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(16);
    if (linked == null) {
      try {
        linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            stringBuilderAppendType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(16, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static StringBuilder appendFourth(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(15);
    if (linked == null) {
      try {
        linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            stringBuilderAppendType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(15, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static StringBuilder appendFifth(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(14);
    if (linked == null) {
      try {
        linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            stringBuilderAppendType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(14, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static StringBuilder appendSixth(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(13);
    if (linked == null) {
      try {
        linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            stringBuilderAppendType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(13, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static StringBuilder appendSeventh(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(12);
    if (linked == null) {
      try {
        linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            stringBuilderAppendType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(12, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static StringBuilder appendEighth(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(11);
    if (linked == null) {
      try {
        linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            stringBuilderAppendType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(11, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static String prefixOf(Object p0) {
    Linkage linked = Linkage.cells.get(19);
    if (linked == null) {
      try {
        linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            stringObjectType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(19, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static PluginData getPluginDataCopy() {
    Linkage linked = Linkage.cells.get(20);
    if (linked == null) {
      try {
        linked = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            pluginDataType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(20, null, error);
      }
    }
    try {
      return (PluginData) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static boolean containsKey(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(21);
    if (linked == null) {
      try {
        linked = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
            "",
            booleanPairType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(21, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static HashMap channelMap() {
    Linkage linked = Linkage.cells.get(22);
    if (linked == null) {
      try {
        linked =
            Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                "",
                hashMapType()),
                null);
      } catch (LinkageError error) {
        linked = Linkage.keep(22, null, error);
      }
    }
    try {
      return (HashMap) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType hashMapType() {
    Class<?>[] parameters = {};
    return MethodType.methodType(HashMap.class, parameters);
  }

  private static void recordMessage(Object p0, Object p1, Object p2) {
    Linkage linked = Linkage.cells.get(23);
    if (linked == null) {
      try {
        linked = Linkage.keep(23,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                "",
                voidTripleType()),
            null);
      } catch (LinkageError error) {
        linked = Linkage.keep(23, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType voidTripleType() {
    Class<?>[] parameters = {
        Object.class,
        Object.class,
        Object.class
    };
    return MethodType.methodType(void.class, parameters);
  }

  private static boolean equalsChannel(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(24);
    if (linked == null) {
      try {
        linked = Linkage.keep(24,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                "",
                booleanPairType()),
            null);
      } catch (LinkageError error) {
        linked = Linkage.keep(24, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static void relayMessage(Object p0, Object p1, Object p2) {
    Linkage linked = Linkage.cells.get(25);
    if (linked == null) {
      try {
        linked = Linkage.keep(25,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                "",
                voidTripleType()),
            null);
      } catch (LinkageError error) {
        linked = Linkage.keep(25, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static boolean equalsChannelAlt(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(26);
    if (linked == null) {
      try {
        linked = Linkage.keep(26,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                "",
                booleanPairType()),
            null);
      } catch (LinkageError error) {
        linked = Linkage.keep(26, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static boolean equalsContent(Object p0, Object p1) {
    Linkage linked = Linkage.cells.get(27);
    if (linked == null) {
      try {
        linked = Linkage.keep(27,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                "",
                booleanPairType()),
            null);
      } catch (LinkageError error) {
        linked = Linkage.keep(27, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static void sendTo(Object p0, Object p1, Object p2) {
    Linkage linked = Linkage.cells.get(28);
    if (linked == null) {
      try {
        linked = Linkage.keep(28,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                "",
                voidTripleType()),
            null);
      } catch (LinkageError error) {
        linked = Linkage.keep(28, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static String replace(Object p0, Object p1, Object p2) {
    Linkage linked = Linkage.cells.get(29);
    if (linked == null) {
      try {
        linked = Linkage.keep(29,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                "",
                stringTripleType()),
            null);
      } catch (LinkageError error) {
        linked = Linkage.keep(29, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw Linkage.<RuntimeException>pass(thrown);
    }
  }

  private static MethodType stringTripleType() {
    Class<?>[] parameters = {
        Object.class,
        Object.class,
        Object.class
    };
    return MethodType.methodType(String.class, parameters);
  }

  // Caches each call site once it is linked, or the error from linking it.
  private static final class Linkage {
    static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(30);
    final Object value;
    final LinkageError error;

    Linkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static Linkage keep(int cell, Object value, LinkageError error) {
      cells.compareAndSet(cell, null, new Linkage(value, error));
      return cells.get(cell);
    }

    Object get() {
      if (error != null) {
        throw error;
      }
      return value;
    }

    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        Object made = bootstrap.invokeWithArguments(arguments);
        if (!(made instanceof CallSite)) {
          throw new ClassCastException();
        }
        if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        }
        return made;
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2
            || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class<?>) arguments[2])
            .invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static LinkageError failure(ReflectiveOperationException thrown) {
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      }
      LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
      if (thrown instanceof IllegalAccessException) {
        error = new IllegalAccessError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchMethodException) {
        error = new NoSuchMethodError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchFieldException) {
        error = new NoSuchFieldError(thrown.getMessage());
      }
      error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
      return error;
    }

    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
