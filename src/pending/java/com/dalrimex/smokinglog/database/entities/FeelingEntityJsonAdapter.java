package com.dalrimex.smokinglog.database.entities;

import gf.k_2;
import gf.n_2;
import gf.q_2;
import gf.z_2;

import hf.f_2;

import java.lang.reflect.Constructor;

import pe.b_2;
import pe.j_2;

import sg.p_2;

/**
 * Reads and writes FeelingEntity as a JSON object with id, deleted, emoji and string. The only
 * state that changes after construction is the cached constructor.
 */
public final class FeelingEntityJsonAdapter extends k_2 {
    /**
     * The position of each name here is its case number in a(): id 0, deleted 1, emoji 2, string
     * 3. Reordering this list without changing the switch sends values to the wrong fields.
     */
    public final j_2 options = j_2.n("id", "deleted", "emoji", "string");
    public final k_2 intAdapter;
    public final k_2 booleanAdapter;
    public final k_2 stringAdapter;
    /**
     * Set on the first read that needs defaults. It is volatile so other threads see the stored
     * value. Two threads may both find it null and both look it up, then store equal constructors.
     */
    public volatile Constructor constructorRef;

    public FeelingEntityJsonAdapter(z_2 moshi) {
        b_2.m(moshi, "moshi");
        intAdapter = moshi.c(Integer.TYPE, p_2.v, "id");
        booleanAdapter = moshi.c(Boolean.TYPE, p_2.v, "deleted");
        // One string adapter serves both emoji and string.
        stringAdapter = moshi.c(String.class, p_2.v, "emoji");
    }

    @Override
    public final void d(q_2 writer, Object value) {
        FeelingEntity entity = (FeelingEntity) value;
        b_2.m(writer, "writer");
        if (entity != null) {
            writer.b();
            writer.d("id");
            Integer id = entity.getId();
            intAdapter.d(writer, id);
            writer.d("deleted");
            Boolean deleted = entity.getDeleted();
            booleanAdapter.d(writer, deleted);
            writer.d("emoji");
            String text = entity.getEmoji();
            stringAdapter.d(writer, text);
            writer.d("string");
            text = entity.getString();
            stringAdapter.d(writer, text);
            writer.c();
        } else {
            // A null entity is refused outright. Nullable values need a wrapper around this
            // adapter, as the message says.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public final String toString() {
        // 35 is the exact length: "GeneratedJsonAdapter" has 20 characters and "(FeelingEntity)"
        // has 15.
        StringBuilder builder = new StringBuilder(35);
        builder.append("GeneratedJsonAdapter");
        builder.append("(FeelingEntity)");
        String result = builder.toString();
        b_2.l(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    @Override
    public final Object a(n_2 reader) {
        try {
            b_2.m(reader, "reader");
            // These are placeholders. When id or deleted is absent, the mask tells the synthetic
            // constructor to replace them.
            Integer id = 0;
            Boolean deleted = Boolean.FALSE;
            // Each cleared bit marks a defaulted property that was present in the JSON.
            int mask = -1;
            String emoji = null;
            String string = null;
            reader.b();

            // The outer loop body always returns or throws, so it runs once.
            while (true) {
                while (reader.e()) {
                    // A repeated name overwrites the value read earlier. -1 means the name is not
                    // in options, and no field changes for it.
                    switch (reader.y(this.options)) {
                        case 0:
                            id = (Integer) this.intAdapter.a(reader);
                            if (id == null) {
                                throw f_2.j("id", "id", reader);
                            }

                            // Clears bit 0 when id is present, so -1 becomes -2.
                            mask &= ~1;
                            break;
                        case 1:
                            deleted = (Boolean) this.booleanAdapter.a(reader);
                            if (deleted == null) {
                                throw f_2.j("deleted", "deleted", reader);
                            }

                            // -3 equals ~2, so this clears bit 1 when deleted is present.
                            mask &= -3;
                            break;
                        case 2:
                            emoji = (String) this.stringAdapter.a(reader);
                            if (emoji == null) {
                                throw f_2.j("emoji", "emoji", reader);
                            }
                            continue;
                        case 3:
                            string = (String) this.stringAdapter.a(reader);
                            if (string == null) {
                                throw f_2.j("string", "string", reader);
                            }
                            continue;
                        case -1:
                            reader.z();
                            reader.E();
                    }
                }

                reader.d();
                FeelingEntity entity;
                // -4 is -1 with bits 0 and 1 cleared, meaning both id and deleted were read. In
                // that case the primary constructor takes every value as read.
                if (mask == -4) {
                    FeelingEntity.Companion companion = FeelingEntity.Companion;
                    int idValue = id.intValue();
                    boolean deletedValue = deleted.booleanValue();
                    // This is reached only when emoji never appeared, because a null value was
                    // already rejected in the loop.
                    if (emoji == null) {
                        throw f_2.e("emoji", "emoji", reader);
                    }

                    if (string == null) {
                        throw f_2.e("string", "string", reader);
                    }

                    entity = new FeelingEntity(idValue, deletedValue, emoji, string);
                } else {
                    // Some properties were absent: use the synthetic constructor that applies defaults.
                    Constructor localConstructor;
                    if ((localConstructor = this.constructorRef) == null) {
                        Class entityClass = FeelingEntity.class;
                        Class idType = Integer.TYPE;
                        Class deletedType = Boolean.TYPE;
                        Class emojiType = String.class;
                        Class stringType = String.class;
                        Class maskType = Integer.TYPE;
                        Class markerType = f_2.c;
                        // These types must match the synthetic constructor exactly: the four
                        // properties in declaration order, then the int mask, then the type from
                        // f_2.c.
                        Class[] parameterTypes = new Class[]{idType, deletedType, emojiType, stringType, maskType, markerType};
                        localConstructor = entityClass.getDeclaredConstructor(parameterTypes);
                        this.constructorRef = localConstructor;
                        b_2.l(localConstructor, "FeelingEntity::class.jav\u2026his.constructorRef = it }");
                    }

                    if (emoji == null) {
                        throw f_2.e("emoji", "emoji", reader);
                    }

                    if (string == null) {
                        throw f_2.e("string", "string", reader);
                    }

                    // The mask marks which of the first two arguments get defaults. The last slot
                    // is always null.
                    Object[] args = new Object[]{id, deleted, emoji, string, mask, null};
                    Object instance = localConstructor.newInstance(args);
                    b_2.l(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                    entity = (FeelingEntity) instance;
                }

                return entity;
            }
        } catch (Throwable thrown) {
            // Checked reflection exceptions and the read errors above leave unchanged. A failure
            // inside the constructor arrives wrapped in InvocationTargetException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
