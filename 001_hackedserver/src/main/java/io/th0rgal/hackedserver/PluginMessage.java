package io.th0rgal.hackedserver;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

class PluginMessage
{
	private String channel;
	private byte[] content;
	
	/**
	 * Constructs a new PluginMessage instance
	 *
	 * @param channel the plugin message channel
	 * @param content Your plugin message contents
	 */
	public PluginMessage(String channel, byte[] content) {
		this.channel = channel;
		this.content = content;
	}

	/**
	 * Gets the channel
	 *
	 * @return the plugin message channel
	 */
	public String getChannel() {
		return linkedChannel(this);
	}

	/**
	 * Gets and returns bytes of plugin message content
	 *
	 * @return the plugin message content
	 */
	public byte[] getContent() {
		return linkedContent(this);
	}
	
	private static String linkedChannel(final Object packet)
    {
        Linkage linked = Linkage.cells.get(0);
        
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", channelType()), null);
            }
            
            catch (LinkageError ex)
            {
                linked = Linkage.keep(0, null, ex);
            }
        }
        
        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(packet);
        }
        catch(final Throwable throwable)
        {
            throw Linkage.pass(throwable);
        }
    }
    
    private static MethodHandle bootstrapHandle()
    {
        Linkage linked = Linkage.cells.get(1);
        
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(BootstrapHolder.class, "", bootstrapType()), null);
            }
            
            catch(final ReflectiveOperationException ex)
            {
                linked = Linkage.keep(1, null, Linkage.failure(ex));
            }
            
            catch (final LinkageError ex)
            {
                linked = Linkage.keep(1, null, ex);
            }
        }
        
        // rethrows a cached linkage failure, if any
        return (MethodHandle) linked.get();
    }
    
    private static MethodType bootstrapType()
    {
        return MethodType.methodType(Object.class, Object.class, Object.class, Object.class);
    }
    
    private static MethodType channelType()
    {
        return MethodType.methodType(String.class, Object.class);
    }
    
    private static byte[] linkedContent(final Object packet)
    {
        Linkage linked = Linkage.cells.get(2);
        
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", contentType()), null);
            }
            
            catch (final LinkageError ex)
            {
                linked = Linkage.keep(2, null, ex);
            }
        }
        
        try
        {
            return (byte[]) ((CallSite) linked.get()).getTarget().invokeExact(packet);
        }
        catch(final Throwable throwable)
        {
            throw Linkage.pass(throwable);
        }
    }
    
    private static MethodType contentType()
    {
        return MethodType.methodType(byte[].class, Object.class);
    }
    
    private static final class Linkage
    {

        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<PluginMessage.Linkage>(3);
        
        final Object value;
        
        final LinkageError error;
        
        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        static Linkage keep(final int cell, final Object value, final LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }
        
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        static Object site(final MethodHandle bootstrap, final Object... bootstrapArguments) {
            try {
                final Object made = bootstrap.invokeWithArguments(bootstrapArguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)made).getTarget().type().equals(bootstrapArguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            }
            catch (final Error e) {
                throw e;
            }
            catch (final Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        
        static Object constant(final MethodHandle bootstrap, final Object... bootstrapArguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)bootstrapArguments[2]).invoke(bootstrap.invokeWithArguments(bootstrapArguments));
            }
            catch (final Error e) {
                throw e;
            }
            catch (final Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        
        static LinkageError failure(final ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }
            error.initCause((e.getCause() == null) ? e : e.getCause());
            return error;
        }
        
        static <T extends Throwable> RuntimeException pass(final Throwable e) throws T {
            throw (T)e;
        }
    }
}
