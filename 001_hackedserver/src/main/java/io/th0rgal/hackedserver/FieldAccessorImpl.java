package io.th0rgal.hackedserver;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReferenceArray;

final class FieldAccessorImpl implements FieldAccessor
{
    final Field field;
    
    FieldAccessorImpl(final Field field) {
        this.field = field;
    }
    
    @Override
    public void set(final Object object, final Object value) {
        try {
            linkedSet(this.field, object, value);
        }
        catch (IllegalAccessException ex) {
            throw new RuntimeException(StringCipher.decrypt("", -1188325825), ex);
        }
    }
    
    private static void linkedSet(final Object field, final Object object, final Object value) throws IllegalAccessException
    {
        Linkage linked = Linkage.cells.get(0);
        
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", setType()), null);
            }
            
            catch (LinkageError ex)
            {
                linked = Linkage.keep(0, null, ex);
            }
        }
        
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(field, object, value);
        }
        catch(final Throwable throwable)
        {
            throw Linkage.pass(throwable);
        }
    }
    
    private static MethodType setType()
    {
        return MethodType.methodType(void.class, Object.class, Object.class, Object.class);
    }
    
    @Override
    public Object get(final Object object) {
        try {
            return linkedGet(this.field, object);
        }
        catch (IllegalAccessException ex) {
            throw new RuntimeException(StringCipher.decrypt("", 88647477), ex);
        }
    }
    
    private static Object linkedGet(final Object field, final Object object) throws IllegalAccessException
    {
        Linkage linked = Linkage.cells.get(2);
        
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getType()), null);
            }
            
            catch (final LinkageError ex)
            {
                linked = Linkage.keep(2, null, ex);
            }
        }
        
        try
        {
            return ((CallSite) linked.get()).getTarget().invokeExact(field, object);
        }
        catch(final Throwable throwable)
        {
            throw Linkage.pass(throwable);
        }
    }
    
    private static MethodType getType()
    {
        return MethodType.methodType(Object.class, Object.class, Object.class);
    }
    
    @Override
    public boolean hasField(final Object target) {
        return linkedHasField(linkedFieldType(this.field), linkedTargetClass(target));
    }
    
    private static boolean linkedHasField(final Object fieldType, final Object targetType)
    {
        Linkage linked = Linkage.cells.get(3);
        
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", hasFieldType()), null);
            }
            
            catch (final LinkageError ex)
            {
                linked = Linkage.keep(3, null, ex);
            }
        }
        
        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fieldType, targetType);
        }
        catch(final Throwable throwable)
        {
            throw Linkage.pass(throwable);
        }
    }
    
    private static MethodType hasFieldType()
    {
        return MethodType.methodType(boolean.class, Object.class, Object.class);
    }
    
    private static Class linkedFieldType(final Object field)
    {
        Linkage linked = Linkage.cells.get(4);
        
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", classType()), null);
            }
            
            catch (final LinkageError ex)
            {
                linked = Linkage.keep(4, null, ex);
            }
        }
        
        try
        {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(field);
        }
        catch(final Throwable throwable)
        {
            throw Linkage.pass(throwable);
        }
    }
    
    private static Class linkedTargetClass(final Object object)
    {
        Linkage linked = Linkage.cells.get(5);
        
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", classType()), null);
            }
            
            catch (final LinkageError ex)
            {
                linked = Linkage.keep(5, null, ex);
            }
        }
        
        try
        {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(object);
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
    
    private static MethodType classType()
    {
        return MethodType.methodType(Class.class, Object.class);
    }
    
    
    private static final class Linkage
    {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<FieldAccessorImpl.Linkage>(6);
        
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
