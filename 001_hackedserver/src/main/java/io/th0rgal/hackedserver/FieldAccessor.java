package io.th0rgal.hackedserver;

public interface FieldAccessor
{
    void set(final Object object, final Object value);
    
    Object get(final Object object);
    
    boolean hasField(final Object target);
}
