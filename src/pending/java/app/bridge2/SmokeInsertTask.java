package app.bridge2;

import com.dalrimex.smokinglog.database.entities.SmokeEntity;

import e2.d0_2;
import e2.j_2;

import i2.i_2;

import java.util.concurrent.Callable;

/**
 * One write through `onEconomyClassClick`. Kind 0 inserts via `secondary`, kind 1 via `tertiary`;
 * any other kind binds via `quaternary` and returns the int from A().
 */
public final class SmokeInsertTask implements Callable {
    public final int kind;
    public final MultiBuilder onEconomyClassClick;
    public final SmokeEntity entity;

    public SmokeInsertTask(MultiBuilder multiBuilder, SmokeEntity smokeEntity, int kind) {
        this.kind = kind;
        this.onEconomyClassClick = multiBuilder;
        this.entity = smokeEntity;
    }

    public final Long insert() {
        int kind = this.kind;
        SmokeEntity entity = this.entity;
        MultiBuilder onEconomyClassClick = this.onEconomyClassClick;
        // In each branch primary's c() runs first and p() only after the write returns, while l()
        // runs in finally on every path. If the write throws, p() is skipped.
        switch (kind) {
            case 0:
                ((d0_2) onEconomyClassClick.primary).c();
                try {
                    long rowId = ((j_2) onEconomyClassClick.secondary).P(entity);
                    ((d0_2) onEconomyClassClick.primary).p();
                    return rowId;
                } finally {
                    ((d0_2) onEconomyClassClick.primary).l();
                }
            default:
                ((d0_2) onEconomyClassClick.primary).c();
                try {
                    long rowId = ((j_2) onEconomyClassClick.tertiary).P(entity);
                    ((d0_2) onEconomyClassClick.primary).p();
                    return rowId;
                } finally {
                    ((d0_2) onEconomyClassClick.primary).l();
                }
        }
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return insert();
            case 1:
                return insert();
            default:
                {
                    // Same c(), p(), l() order as insert().
                    MultiBuilder onEconomyClassClick = this.onEconomyClassClick;
                    ((d0_2) onEconomyClassClick.primary).c();
                    try {
                        j_2 adapter = (j_2) onEconomyClassClick.quaternary;
                        SmokeEntity entity = this.entity;
                        i_2 acquire = adapter.c();
                        int rows;
                        try {
                            adapter.N(acquire, entity);
                            rows = acquire.A();
                        } finally {
                            // y() gets the statement back even when N() or A() throws, and always
                            // before p().
                            adapter.y(acquire);
                        }
                        ((d0_2) onEconomyClassClick.primary).p();
                        return rows + 0;
                    } finally {
                        ((d0_2) onEconomyClassClick.primary).l();
                    }
                }
        }
    }
}
