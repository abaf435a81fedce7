package unnamed;

import java.util.Collections;
import java.util.List;

/** Stand-in for the data binding library's mapper base (DataBinderMapper). */
public abstract class BindingMapper {

  /** Mappers this one delegates to; none by default. */
  public List<BindingMapper> getBinderMappers() {
    return Collections.emptyList();
  }
}
