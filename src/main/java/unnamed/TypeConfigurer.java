/*
 * Shared one-argument lambda for the insetter type DSL. It turns padding off and returns Unit.
 */
package unnamed;

import dev.chrisbanes.insetter.InsetterApplyTypeDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TypeConfigurer extends Lambda implements Function1 {

    /**
     * Single shared instance, since the lambda holds no state.
     */
    public static final TypeConfigurer INSTANCE = new TypeConfigurer();

    public TypeConfigurer() {
        // Arity 1 matches the single builder argument.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        InsetterApplyTypeDsl typeBuilder = (InsetterApplyTypeDsl) obj;
        // Throws if the builder is null, before padding is changed.
        Intrinsics.checkNotNullParameter(typeBuilder, "$this$type");
        typeBuilder.padding(false);
        return Unit.INSTANCE;
    }
}
