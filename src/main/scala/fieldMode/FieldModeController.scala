/*
 * getAll lists the fieldMode table through list.
 */
package fieldMode

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class FieldModeController @Inject()(implicit db: Daeau) {
  val getAll = list("fieldMode")
}
