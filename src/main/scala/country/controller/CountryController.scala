/*
 * Country referential keyed by code, exposing the inherited key reader and get under the names
 * codeRead and getByCode.
 */
package country.controller

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.country.model.Country
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class CountryController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Country](db, "country", "code") {
  val codeRead = keyRead
  val getByCode = get _
}
