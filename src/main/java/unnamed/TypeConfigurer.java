package unnamed;

public final class TypeConfigurer extends Lambda implements Function1 {

    public static final TypeConfigurer INSTANCE = new TypeConfigurer();

    public TypeConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TypeBuilder typeBuilder = (TypeBuilder) obj;
        Intrinsics.checkNotNullParameter(typeBuilder, "$this$type");
        TypeBuilder.configure$default(typeBuilder, false, 1);
        return Unit.INSTANCE;
    }
}
