/*
 * Renders a home-screen card for one project, showing a file icon, the configured name, a
 * pluralized request count and a dimmed relative modified time. A tap calls the caller's onClick,
 * and a long press shows a toast with the project file's name.
 */
package rest.dahlia.ui.screens.home.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.InsertDriveFile
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import rest.dahlia.R
import rest.dahlia.domain.models.Project
import rest.dahlia.utils.relativeTime
import rest.dahlia.utils.showToast

@Composable
fun ProjectItem(project: Project, onClick: () -> Unit) {
  // Long press shows the project's file name
  val onLongClick = remember(project) {
    {
      showToast(project.file.name)
    }
  }
  // The long-press lambda is remembered per project, so the same instance is passed across
  // recompositions until the project changes.
  ElevatedCard(modifier = Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)) {
    Column(
      modifier = Modifier.padding(16.dp).fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
      // The icon is decorative, so a null contentDescription keeps screen readers from announcing
      // it.
      Icon(
        Icons.AutoMirrored.Outlined.InsertDriveFile,
        contentDescription = null,
        Modifier.padding(bottom = 8.dp),
      )
      // The name is capped at one line and ellipsized, so long names never grow the card.
      Text(
        project.config.name,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.bodyLarge,
      )
      // The count is passed twice: once to pick the plural form and once as the format argument,
      // so 3 requests selects the "other" form with 3 inserted.
      Text(
        pluralStringResource(
          R.plurals.plural_request,
          project.requests.size,
          project.requests.size,
        ),
        style = MaterialTheme.typography.labelMedium,
      )
      // Half alpha on the current content color de-emphasizes the timestamp against the other
      // text.
      Text(
        relativeTime(project.lastModified),
        color = LocalContentColor.current.copy(alpha = .5f),
        style = MaterialTheme.typography.labelSmall,
      )
    }
  }
}
